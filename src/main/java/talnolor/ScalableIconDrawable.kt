package talnolor

import android.graphics.drawable.Drawable

/**
 * A drawable drawn from a scalable source, like a vector, which is rasterized at any size without
 * loss; image helpers scale its bitmap instead of decoding a sampled resource.
 */
abstract class ScalableIconDrawable : Drawable()
