/*
 * Classifies pointer state stored in a HitTestEntry. The entry's pressed, released and hovered
 * flags decide the press checks. Packed float pairs give a bounds test and a movement delta.
 */
package talnolor;

public final class GestureStates {
    public static final boolean isReleased(HitTestEntry hitTestEntry) {
        return !hitTestEntry.pressed && hitTestEntry.released;
    }

    public static final boolean isFreshPress(HitTestEntry hitTestEntry) {
        return (hitTestEntry.getHovered() || !hitTestEntry.pressed || hitTestEntry.released) ? false : true;
    }

    public static final boolean isPressStarted(HitTestEntry hitTestEntry) {
        return (!hitTestEntry.pressed || hitTestEntry.released) ? false : true;
    }

    public static final boolean isOutside(HitTestEntry hitTestEntry, long size, long slop) {
        boolean singlePointer = hitTestEntry.pointerCount == 1;
        // The position holds two float bit patterns: x in the high 32 bits and y in the low 32
        // bits.
        float x = Float.intBitsToFloat((int) (hitTestEntry.position >> 32));
        float y = Float.intBitsToFloat((int) (hitTestEntry.position & 4294967295L));
        // Slop widens the bounds only when exactly one pointer is down. With two or more pointers,
        // slopX and slopY become 0 and the plain bounds apply.
        float slopX = Float.intBitsToFloat((int) (slop >> 32)) * (singlePointer ? 1 : 0);
        float slopY = Float.intBitsToFloat((int) (slop & 4294967295L)) * (singlePointer ? 1 : 0);
        // Size holds integer width and height, high and low. For example, width 100 and slopX 8
        // count x above 108 as outside. The non-short-circuit | evaluates all four checks.
        return x > ((float) ((int) (size >> 32))) + slopX | x < (-slopX) | y < (-slopY) | y > ((float) ((int) (size & 4294967295L))) + slopY;
    }

    public static final long positionDelta(HitTestEntry hitTestEntry, boolean ignoreConsumed) {
        long delta = ZeroChecker.subtract(hitTestEntry.position, hitTestEntry.extent);
        // While getHovered is true the delta is reported as 0, unless ignoreConsumed is set.
        return (ignoreConsumed || !hitTestEntry.getHovered()) ? delta : 0L;
    }
}
