/*
 * Declares fixed int constant tables for androidx.cardview; the class has no state or methods.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] a = {16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968859, 2130968860, 2130968862, 2130968863, 2130968865};
}
