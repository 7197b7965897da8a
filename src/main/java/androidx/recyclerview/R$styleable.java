/*
 * Declares one fixed int constant table for androidx.recyclerview, with no methods or state.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] a = {16842948, 16842987, 16842993, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969158, 2130969463, 2130969512, 2130969528};
}
