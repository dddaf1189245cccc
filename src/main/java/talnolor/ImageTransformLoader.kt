/*
 * Applies the request's transformations to a loaded image. The result is returned unchanged when
 * there are no transformations, or when the image is not a BitmapImage2 and the request forbids
 * conversion to bitmap. Otherwise a base bitmap is taken or drawn, the transformations run in list
 * order on it, and a new result keeps the original's flag, source and key.
 */
package talnolor

import android.graphics.Bitmap
import kotlin.coroutines.coroutineContext

internal object ImageTransformLoader {
    suspend fun applyTransformations(
        drawableResult: ImageLoadResult,
        request: ImageLoadRequest,
        context: ImageOptions,
        extraConfig: Sentinels
    ): ImageLoadResult {
        var transformations = ImageRequestCombined.getRequestExtra(
            request,
            ImageRequestKeys.transformations
        );

        if (transformations.isEmpty()) {
            return drawableResult;
        }

        val image = drawableResult.image;

        var base: Bitmap;
        if (!(image is BitmapImage2 || ImageRequestCombined.getRequestExtra(
                request,
                ImageRequestKeys.allowConversionToBitmap
            ))
        ) {
            return drawableResult;
        }


        // A BitmapImage2 whose config is in validConfigs is used directly, and a null config
        // counts as ARGB_8888; any other image is drawn into a new bitmap.
        if (image is BitmapImage2 && (ArrayUtils.isOneOf(
                image.bitmap.config ?: Bitmap.Config.ARGB_8888,
                BitmapDrawableHelper.validConfigs
            ))
        ) {
            base = image.bitmap
        } else {
            val drawable = DrawableConverter.asDrawable(
                image,
                context.context.resources
            );

            var config = ImageRequestCombined.getOptionExtra(
                context,
                ImageOptionKeys.bitmapConfig
            );

            val inexact: Boolean;
            // Only INEXACT precision is passed to the converter as inexact.
            if (context.precision == SizePrecision.INEXACT) {
                inexact = true;
            } else {
                inexact = false;
            }

            base = BitmapConverter.convert(
                drawable,
                config,
                context.size,
                context.scale,
                inexact
            );
        }


        var currentBitmap = base;
        // Each transformation takes the previous one's output, so list order matters; track runs
        // once after each step.
        transformations.forEach {
            currentBitmap = it.load(currentBitmap, context.size)
            TransformationTracker.track(
                coroutineContext
            );
        }

        return ImageLoadResult(
            BitmapImage2(currentBitmap),
            drawableResult.flag,
            drawableResult.source,
            drawableResult.key
        )
    }
}
