package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

final class ResourceIndexer$7 implements VisitUtils.Visitor {
    public final int index;

    public ResourceIndexer$7(int i) {
        this.index = i;
    }

    @Override
    public final void onVisit(Object obj) {
        // Every visited value, unchecked, goes to assignIndex with this one index.
        ResourceIndexer.assignIndex((ResourceValue) obj, this.index);
    }
}
