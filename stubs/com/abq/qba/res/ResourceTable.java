// Stand-in for a resource-table library (not served by the registry): only the members the project
// calls.
package com.abq.qba.res;

import java.util.ArrayList;
import java.util.List;

public class ResourceTable {
    public static class ResourceTableEntry {
    }

    public final ArrayList<ResourceTableEntry> entries = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public String getString(int index) {
        return strings.get(index);
    }
}
