/*
 * Builds an image loader whose memory cache takes a share of memory chosen by device class: 0.15
 * on low-RAM devices, 0.2 otherwise.
 */
package talnolor

import android.app.ActivityManager

class ImageCacheProvider(
    private val params: OfferSource.Builder,
) : NoArgFunction {
    override fun invoke(): Any {
        return ImageLoaderBuilder().apply {
            val context = params.context
            val factor = try {
                val activityManager = context.getSystemService(ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    0.15
                } else {
                    0.2
                }
            } catch (ignored: Exception) {
                0.2
            }
            setMemoryCachePercent(factor, context)
        }.build()
    }
}
