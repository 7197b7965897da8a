package com.quabetra.reader.mapping;

import java.util.Comparator;

final class ResourceIndexer$4 implements Comparator<ResourceIndexer.Entry> {
    @Override
    public final int compare(ResourceIndexer.Entry entry, ResourceIndexer.Entry other) {
        ResourceIndexer.Entry first = entry;
        ResourceIndexer.Entry second = other;
        // Orders entries by target.index ascending; Integer.compare avoids the overflow
        // subtraction could give.
        return Integer.compare(first.target.index, second.target.index);
    }

    public ResourceIndexer$4() {
    }
}
