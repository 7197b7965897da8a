/*
 * Orders ResourceIndexer entries by ascending target.index. Integer.compare avoids the overflow
 * that a subtraction could produce.
 */
package com.quabetra.reader.mapping;

import java.util.Comparator;

final class TargetIndexComparator implements Comparator<ResourceIndexer.Entry> {
    @Override
    public final int compare(ResourceIndexer.Entry entry, ResourceIndexer.Entry other) {
        return Integer.compare(entry.target.index, other.target.index);
    }

    public TargetIndexComparator() {
    }
}
