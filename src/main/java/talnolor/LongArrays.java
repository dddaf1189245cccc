/*
 * Static initializer creates one shared empty long array and also builds a discarded LongList with
 * argument 0.
 */
package talnolor;

public final class LongArrays {
    public static final long[] emptyLongArray;

    static {
        new LongList(0);
        emptyLongArray = new long[0];
    }
}
