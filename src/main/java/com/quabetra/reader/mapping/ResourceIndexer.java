package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;

/**
 * The types that the re-indexing visitors and comparator of this package share, and the index
 * assignment they call.
 */
final class ResourceIndexer {
    /** Supplies a value of type T on demand. */
    abstract static class Provider<T> {
    }

    /** A package of resources to index. */
    static class Source {
    }

    /** An indexed value and the place it points at. */
    static class Entry {
        static class Target {
            int index;
        }

        final Target target = new Target();
    }

    /** Points the value at the given index. */
    static void assignIndex(ResourceValue value, int index) {
        value.setData(index);
    }
}
