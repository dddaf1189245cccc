/*
 * Shared zero-length long array, so code needing an empty long[] need not allocate one.
 */
package talnolor;

public final class EmptyArrays {

    public static final long[] EMPTY_LONG_ARRAY = new long[0];
}
