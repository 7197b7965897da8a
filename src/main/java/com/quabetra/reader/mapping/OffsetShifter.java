/*
 * Visitor that adds a fixed offset to each visited ValueOffset in place, for example offset 16
 * turns 100 into 116.
 */
package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceFile;
import com.seiginonakama.res.utils.VisitUtils;

final class OffsetShifter implements VisitUtils.Visitor {
    public final int offset;

    public OffsetShifter(int offset) {
        this.offset = offset;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceFile.ValueOffset valueOffset = (ResourceFile.ValueOffset) obj;
        // Plain int addition: a negative offset moves values back, and sums past Integer.MAX_VALUE
        // wrap around.
        valueOffset.setOffset(valueOffset.getOffset() + this.offset);
    }
}
