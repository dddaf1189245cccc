/*
 * Interface with one method that returns a hit slop rectangle.
 */
package talnolor;

import android.graphics.Rect;

public interface HitSlopProvider {
    Rect getHitSlopRect();
}
