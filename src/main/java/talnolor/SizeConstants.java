/*
 * Two float size constants: a large one of 40 and a small one of 20.
 */
package talnolor;

public final class SizeConstants {
    public static final float LARGE_SIZE = 40;
    public static final float SMALL_SIZE = 20;
}
