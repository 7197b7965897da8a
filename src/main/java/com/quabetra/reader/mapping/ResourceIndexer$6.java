package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

final class ResourceIndexer$6 implements VisitUtils.Visitor {
    public final int index;

    public ResourceIndexer$6(int i) {
        this.index = i;
    }

    @Override
    public final void onVisit(Object obj) {
        // Passes every visited value, unfiltered, to assignIndex with the same fixed index.
        ResourceIndexer.assignIndex((ResourceValue) obj, this.index);
    }
}
