/*
 * Declares two fixed int constant tables for androidx.coordinatorlayout, with no methods or state.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] a = {2130969147, 2130969542};
    public static final int[] b = {16842931, 2130969159, 2130969160, 2130969161, 2130969210, 2130969220, 2130969221};
}
