/*
 * Pools bitmaps for reuse while tracking their combined size against maxSize; put adds to the
 * pool, and get trims the oldest entries before taking one by width.
 */
package talnolor

import android.graphics.Bitmap

class BitmapPool2(private val maxSize: Int, private val tracker: SingletonHolder2) : BitmapPool {
    private val lruPool = BitmapPool5()

    @Synchronized
    override operator fun get(width: Int): Any {
        // Pooled bitmaps are evicted before the lookup until the pool fits within maxSize.
        if (currentSize > maxSize) {
            synchronized(this) {
                // Evict pooled bitmaps until the pool fits within maxSize
                while (currentSize > maxSize) {
                    // Stops when the pool is empty, even if currentSize still exceeds maxSize.
                    val eldest = lruPool.evictOldest() ?: break
                    val size = BitmapUtils.sizeOf(eldest)
                    currentSize -= size
                }
            }
        }
        val result: Bitmap? = lruPool.obtain(width)
        return if (result != null) {
            val resultSize = BitmapUtils.sizeOf(result)
            currentSize -= resultSize

            result
        } else {
            // On a miss a new ALPHA_8 bitmap one pixel wide, with width as its height, is returned
            // and currentSize is unchanged.
            return Bitmap.createBitmap(
                1,
                width,
                Bitmap.Config.ALPHA_8
            )
        }
    }

    override fun put(bitmap: Any) {
        val size = BitmapUtils.sizeOf(bitmap as Bitmap)
        // A bitmap larger than maxSize on its own is dropped instead of pooled.
        if (size <= maxSize) {
            lruPool.release(bitmap)
            synchronized(this) {
                currentSize += size
            }
        }
    }

    private var currentSize = 0
}
