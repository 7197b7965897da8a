/*
 * Declares five fixed int constant tables for androidx.navigation.common. The class has no methods
 * or state; each table is a final reference to an int array.
 */
package androidx.navigation.common;

public final class R$styleable {
    public static final int[] a = {16842960, 2130968914, 2130968974, 2130968982, 2130969154, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969462};
    public static final int[] b = {16842755, 16843245, 2130968633, 2130969380};
    public static final int[] c = {16844014, 2130968578, 2130969328, 2130969732};
    public static final int[] d = {2130969530};
    public static final int[] e = {16842753, 16842960, 2130969468};
}
