package talnolor

import android.graphics.Bitmap
import java.util.LinkedList

/**
 * A [BitmapTransformation] which applies multiple [BitmapTransformation] sequentially to one image
 *
 * @param postProcessors List of [BitmapTransformation] that should be applied (in order from 0 to size-1)
 */
class MultiPostProcessor(
    postProcessors: ArrayList<BitmapTransformation>,
) : BitmapTransformation {
    /**
     * Stages run in list order; each stage receives the previous stage's output bitmap.
     */
    val stages = LinkedList(postProcessors)

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: BitmapAllocator,
    ): SharedReference<Bitmap> {
        // Holds the newest stage output and is closed in finally, so only the clone returned to
        // the caller outlives this call.
        var destBitmapRef: SharedReference<Bitmap>? = null
        try {
            var sourceBitmapRef: SharedReference<Bitmap>? = null
            for (stage in stages) {
                // The first stage reads the caller's bitmap; later stages read the previous
                // result.
                destBitmapRef = stage.process(sourceBitmapRef?.get() ?: sourceBitmap, bitmapFactory)
                // The previous intermediate is released only after the next stage has consumed it.
                sourceBitmapRef?.close()
                sourceBitmapRef = destBitmapRef
            }

            // With no stages, nothing is produced and this throws IllegalStateException instead of
            // returning the source.
            return checkNotNull(destBitmapRef) { "MultiPostprocessor returned null bitmap - Number of Postprocessors: ${stages.size}" }
                .clone()
        } finally {
            destBitmapRef?.close()
        }
    }

    override fun cacheKey(): ProcessorCacheKey {
        return CombinedCacheKey(stages.map { it.cacheKey() })
    }

    override fun getName(): String {
        return "MultiPostProcessor (${stages.joinToString(",")})"
    }
}
