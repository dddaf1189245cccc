package talnolor

import android.graphics.Bitmap
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.math.ceil

class BitmapPool : ObjectPool<Bitmap> {
  /**
   * Identity membership tracks each bitmap instance even if two compare equal.
   */
  val bitmaps = Collections.newSetFromMap<Bitmap>(IdentityHashMap())

  override fun release(value: Bitmap) {
    // Removed before recycling, so the set never holds a recycled bitmap.
    bitmaps -= value
    value.recycle()
  }

  // RGB_565 takes two bytes per pixel, so a one pixel wide bitmap of this height holds size bytes.
  override fun get(size: Int): Bitmap {
    return Bitmap.createBitmap(1, ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565).also {
      bitmaps += it
    }
  }
}
