package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceFile;
import com.seiginonakama.res.utils.VisitUtils;

final class ResourceIndexer$3 implements VisitUtils.Visitor {
    public final int offset;

    public ResourceIndexer$3(int i) {
        this.offset = i;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceFile.ValueOffset valueOffset = (ResourceFile.ValueOffset) obj;
        // Adds the same fixed offset to each visited value; e.g. offset 16 turns 100 into 116.
        valueOffset.setOffset(valueOffset.getOffset() + this.offset);
    }
}
