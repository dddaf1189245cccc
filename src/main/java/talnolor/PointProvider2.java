/*
 * Supplies a Point; DEFAULT returns a new Point at (1000000, 1000000) on every call.
 */
package talnolor;

import android.graphics.Point;

public interface PointProvider2 {
    static final PointProvider2 DEFAULT = new PointProvider2() {
        @Override
        public final Point getPoint() {
            return new Point(1000000, 1000000);
        }
    };


    Point getPoint();
}
