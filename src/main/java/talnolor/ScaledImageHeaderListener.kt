package talnolor

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import kotlin.jvm.internal.Ref

/*
 * Configures the image decoder once the header is known: target size, allocator and decoding options.
 */
private class ScaledImageHeaderListener(
	private val request: BitmapSourceDecoder,
	private val wasScaled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
	override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
		val imageWidth = info.size.width
		val imageHeight = info.size.height
		val options = request.options

		val size: Size = options.size
		val maxSizePx = SizeCalculator.packedDimensions(
			imageWidth,
			imageHeight,
			size,
            options.scale,
            OptionsReader.get(options, CompositionKeys.styleKey),
		)
		// Width in the upper 32 bits, height in the lower 32 bits.
		val maxSizeWidth = (maxSizePx shr 32).toInt()
		val maxSizeHeight = (maxSizePx and 0xffffffffL).toInt()

		// Set the target size if it has changed.
		if (imageWidth > 0 && imageHeight > 0 &&
			(imageWidth != maxSizeWidth || imageHeight != maxSizeHeight)
		) {
			// Only reached when the header size is positive and differs from the computed bound,
			// so the scale factor never divides by a zero dimension.
			val scale: Double = SizeCalculator.scaleFactor(imageWidth, imageHeight, maxSizeWidth, maxSizeHeight, options.scale)
			val scaled = scale < 1.0
			// Set only inside this branch; when the size already matches, the flag keeps whatever
			// the caller initialised it to.
			wasScaled.element = scaled

			// Upscaling is applied only for exact precision; otherwise an image smaller than the
			// bound is decoded at its own size.
			if (scaled || options.precision == Precision.EXACT) {
				decoder.setTargetSize(MathUtils.roundToInt(imageWidth * scale), MathUtils.roundToInt(scale * imageHeight))
			}
		}

		decoder.setOnPartialImageListener(PartialImageListener())

		// Setup the allocator.
		decoder.allocator = if (ImageKeys.config(options) == Bitmap.Config.HARDWARE) ImageDecoder.ALLOCATOR_HARDWARE else ImageDecoder.ALLOCATOR_SOFTWARE

		// The size-reuse option selects the low-RAM policy, trading decode quality for memory.
		decoder.memorySizePolicy = if (OptionsReader.get(options, ImageKeys.sizeReuse)) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT

		// Setup the color space.
		OptionsReader.get(options, ImageKeys.colorSpace)?.let { decoder.setTargetColorSpace(it) }

		// Disable premultiplied alpha if required.
		decoder.setUnpremultipliedRequired(!OptionsReader.get(options, ImageKeys.premultiplied))
	}
}
