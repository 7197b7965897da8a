// Stand-in for a resource-table library (not served by the registry): only the members the project
// calls.
package com.abq.qba.res;

public class ResourceValue {
    public enum ResourceValueType { STRING }

    private final ResourceValueType type;
    private int data;

    public ResourceValue(ResourceValueType type, int data) {
        this.type = type;
        this.data = data;
    }

    public ResourceValueType getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
