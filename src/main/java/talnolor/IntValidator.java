/*
 * Calls LongPacking.pack on each of the five arguments in order and returns nothing.
 */
package talnolor;

public final class IntValidator {
    public static void validateInts(int i, int i2, int i3, int i4, int i5) {
        LongPacking.pack(i);
        LongPacking.pack(i2);
        LongPacking.pack(i3);
        LongPacking.pack(i4);
        LongPacking.pack(i5);
    }
}
