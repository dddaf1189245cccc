/*
 * Holds DEFAULT_INDEX, which is zero; it is set in a static block, so it is not a compile-time
 * constant and is not inlined.
 */
package talnolor;

public final class DefaultConstants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
