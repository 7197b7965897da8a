// Stand-in for a resource-table library (not served by the registry): only the members the project
// calls.
package com.abq.qba.res;

public class ResourceFile {
    public static class ValueOffset {
        private int offset;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
