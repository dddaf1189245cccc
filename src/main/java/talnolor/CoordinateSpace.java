/*
 * Describes a node's coordinate system within a parent chain: its size, whether it is attached,
 * and conversions between local, parent and window positions packed into longs. Default methods
 * return a fixed packed offset or fail for transforms that implementations need not support.
 */
package talnolor;

public interface CoordinateSpace {
    CoordinateSpace getParent();

    long getSize();

    boolean isAttached();

    long localToWindow(long j);

    long parentToLocal(long j);

    long positionIn(CoordinateSpace coordinateSpace, long j);

    long windowToLocal(long j);

    ScoreValues getBoundsIn(CoordinateSpace coordinates, boolean z);

    CoordinateSpace getRoot();

    default long unspecifiedOffset(long j) {
        // Both packed float coordinates are NaN
        return 9205357640488583168L;
    }

    /**
     * The default hands the failure to ErrorHelper, while transformToScreen below throws
     * UnsupportedOperationException itself.
     */
    default void transformFrom(CoordinateSpace coordinates, float[] fArr) {
        ErrorHelper.throwIllegalState("transformFrom is not implemented on this LayoutCoordinates");
    }

    default void transformToScreen(float[] fArr) {
        throw new UnsupportedOperationException("transformToScreen is not implemented on this LayoutCoordinates");
    }
}
