/*
 * Rewrites the data index of each visited string ResourceValue to its position in new lists. A
 * value with a recorded entry is placed by that entry object's position in entries. Otherwise it
 * is placed by its recorded text's position in strings. Null and non-string values are skipped. If
 * neither lookup finds a position, an IllegalStateException naming the value is thrown.
 */
package com.quabetra.reader.mapping;

import com.abq.qba.res.ResourceTable;
import com.abq.qba.res.ResourceValue;
import com.seiginonakama.res.utils.VisitUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class StringReindexer implements VisitUtils.Visitor {
    public final HashMap entryByValue;
    public final ArrayList entries;
    public final HashMap stringByValue;
    public final ArrayList strings;

    public StringReindexer(HashMap entryByValue, ArrayList entries, HashMap stringByValue, ArrayList strings) {
        this.entryByValue = entryByValue;
        this.entries = entries;
        this.stringByValue = stringByValue;
        this.strings = strings;
    }

    @Override
    public final void onVisit(Object obj) {
        ResourceValue resourceValue = (ResourceValue) obj;
        if (resourceValue == null || resourceValue.getType() != ResourceValue.ResourceValueType.STRING) {
            return;
        }
        // Point the value at its entry's position, or else at the last matching string
        ResourceTable.ResourceTableEntry resourceTableEntry = (ResourceTable.ResourceTableEntry) this.entryByValue.get(resourceValue);
        int index = -1;
        if (resourceTableEntry != null) {
            int i = 0;
            while (true) {
                ArrayList arrayList = this.entries;
                if (i >= arrayList.size()) {
                    break;
                }
                // Entries match by reference, not equals, so a distinct but equal entry object is
                // not found; the first matching position wins.
                if (arrayList.get(i) == resourceTableEntry) {
                    index = i;
                    break;
                }
                i++;
            }
            // A recorded entry that is missing from the list throws here; the string map is not
            // tried as a fallback.
            if (index < 0) {
                throw new IllegalStateException("can't find string for ResourceValue ".concat(String.valueOf(resourceValue)));
            }
        } else {
            HashMap map = this.stringByValue;
            // containsKey is used rather than a null check on get, so a value recorded with a null
            // text passes on to lastIndexOf(null).
            if (!map.containsKey(resourceValue)) {
                throw new IllegalStateException("can't find string for ResourceValue ".concat(String.valueOf(resourceValue)));
            }
            // lastIndexOf compares with equals and takes the highest match. For example, strings
            // [a, b, a] give the text "a" index 2.
            index = this.strings.lastIndexOf((String) map.get(resourceValue));
            if (index < 0) {
                throw new IllegalStateException("can't find string for ResourceValue ".concat(String.valueOf(resourceValue)));
            }
        }
        // Data is written only after a position is found, so a value that throws keeps its old
        // index. Values visited before it keep their new ones.
        resourceValue.setData(index);
    }
}
