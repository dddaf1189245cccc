/*
 * Casts an Object to android.text.SegmentFinder; a value of any other type throws
 * ClassCastException.
 */
package talnolor;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    public static SegmentFinder toSegmentFinder(Object object) {
        return (SegmentFinder)object;
    }
}
