package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;

/**
 * Re-indexes the values of a resource table; holds the types its visitors and comparators use.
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
