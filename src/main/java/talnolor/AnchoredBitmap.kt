package talnolor

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * Aggregate a pair of a [Bitmap] and an anchor point.
 */
class AnchoredBitmap(
    val bitmap: Bitmap,
    val anchor: PointF
)
