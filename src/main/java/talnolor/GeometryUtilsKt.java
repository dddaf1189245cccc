/*
 * Maps a coordinate space's bounds from window coordinates into local ones by converting the
 * top-left and bottom-right corners separately.
 */
package talnolor;

public final class GeometryUtilsKt {
    public static final ScoreValues transformBounds(CoordinateSpace coordinates) {
        ScoreValues bounds = BoundsKt.boundsOf(coordinates);
        // Offsets are packed longs, with x in the high 32 bits and y in the low 32 bits.
        long jWindowToLocal = coordinates.windowToLocal(bounds.getTopLeft());
        // right and bottom packed into one offset value
        long jWindowToLocal2 = coordinates.windowToLocal((long) Float.floatToRawIntBits(bounds.right) << 32 | Float.floatToRawIntBits(bounds.bottom) & 0xffffffffL);
        // Unpacks both converted corners into left, top, right and bottom, in that order.
        return new ScoreValues(Float.intBitsToFloat((int) (jWindowToLocal >> 32)), Float.intBitsToFloat((int) (jWindowToLocal & 4294967295L)), Float.intBitsToFloat((int) (jWindowToLocal2 >> 32)), Float.intBitsToFloat((int) (jWindowToLocal2 & 4294967295L)));
    }
}
