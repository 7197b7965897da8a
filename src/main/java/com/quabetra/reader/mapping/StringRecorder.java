/*
 * Visitor that records, for each string ResourceValue, the text its data index resolves to in a
 * ResourceTable. It also records the table entry at that same index when one exists. Both maps
 * belong to the caller and are filled in place. Null and non-string values leave the maps
 * untouched, and visiting the same key again overwrites its earlier record.
 */
package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceTable;
import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class StringRecorder implements VisitUtils.Visitor {
    public final HashMap stringByValue;
    public final ResourceTable table;
    public final HashMap entryByValue;

    public StringRecorder(HashMap stringByValue, ResourceTable table, HashMap entryByValue) {
        this.stringByValue = stringByValue;
        this.table = table;
        this.entryByValue = entryByValue;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceValue resourceValue = (ResourceValue) obj;
        if (resourceValue == null || resourceValue.getType() != ResourceValue.ResourceValueType.STRING) {
            return;
        }
        int dataIndex = resourceValue.getData();
        ResourceTable resourceTable = this.table;
        // The text is recorded for every string value, even when its index has no entry, so the
        // string map always covers at least as many values as the entry map.
        String string = resourceTable.getString(dataIndex);
        ArrayList arrayList = resourceTable.entries;
        this.stringByValue.put(resourceValue, string);
        // Entries are looked up with the string's index. For example, data 7 with five entries
        // records the text only.
        if (dataIndex < arrayList.size()) {
            ResourceTable.ResourceTableEntry resourceTableEntry = (ResourceTable.ResourceTableEntry) arrayList.get(dataIndex);
            this.entryByValue.put(resourceValue, resourceTableEntry);
        }
    }
}
