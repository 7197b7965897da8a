// Stand-in for a resource-table library (not served by the registry): only the members the project
// calls.
package com.seiginonakama.res.utils;

public class VisitUtils {
    public interface Visitor {
        void onVisit(Object value);
    }
}
