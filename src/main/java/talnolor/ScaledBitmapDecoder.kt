/*
 * Bitmap decoder that overrides only the sample-size step and hands that calculation to
 * BitmapSampling.byteSize.
 */
package talnolor

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

/**
 * The class is marked for API level O (Android 8.0) and later.
 */
@TargetApi(Build.VERSION_CODES.O)
class ScaledBitmapDecoder(
    assetLoader: ComponentCallbackRegistrar,
    loadingScope: Pool,
    layerBackdrop: DecodeMarker
) : BitmapDecoderBase(assetLoader, loadingScope, layerBackdrop) {

    override fun sampleSize(
        options: BitmapFactory.Options,
        dstWidth: Int,
        dstHeight: Int
    ): Int {
        // The target width, the target height and the decode config are passed on; when options
        // has no outConfig, ARGB_8888 is assumed.
        return BitmapSampling.byteSize(
            dstWidth,
            dstHeight,
            options.outConfig ?: Bitmap.Config.ARGB_8888
        )
    }
}
