/*
 * Visitor that passes each visited ResourceValue, with the index fixed at construction, to
 * ResourceIndexer.assignIndex.
 */
package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

final class IndexAssigner implements VisitUtils.Visitor {
    public final int index;

    public IndexAssigner(int index) {
        this.index = index;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceIndexer.assignIndex((ResourceValue) obj, this.index);
    }
}
