/*
 * Visitor that passes to ResourceIndexer.assignIndex only string ResourceValues whose data is at
 * least a fixed minimum, each time with a fixed index.
 */
package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

final class MinIndexStringAssigner implements VisitUtils.Visitor {
    public final int index;
    public final int minIndex;

    /**
     * The argument order is minIndex first and then index, the reverse of the field order.
     */
    public MinIndexStringAssigner(int minIndex, int index) {
        this.minIndex = minIndex;
        this.index = index;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceValue resourceValue = (ResourceValue) obj;
        // Null, non-string values and string values with data below minIndex are skipped. For
        // example, minIndex 5 skips data 4 but assigns data 5.
        if (resourceValue == null || resourceValue.getType() != ResourceValue.ResourceValueType.STRING || resourceValue.getData() < this.minIndex) {
            return;
        }
        ResourceIndexer.assignIndex(resourceValue, this.index);
    }
}
