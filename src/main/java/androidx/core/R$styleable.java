/*
 * Declares three fixed int constant tables for androidx.core. Nothing here changes at run time,
 * and no code reads the tables in this class itself.
 */
package androidx.core;

public final class R$styleable {
    public static final int[] a = {16843173, 16843551, 16844359, 2130968623, 2130969148};
    public static final int[] b = {2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969045, 2130969054, 2130969055, 2130969056, 2130969730};
}
