/*
 * Re-encodes an image as JPEG at quality 85, optionally decoding it at a reduced sample size and
 * applying the EXIF rotation or flip first. canDecode and canDecodeFile decide whether this
 * transcoder applies; decode then picks the sample size, decodes with BitmapFactory, builds a
 * matrix through getTransformationMatrix and compresses the result into the output stream. Every
 * failure path returns StatusHolder(2).
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface

/**
 * Image transcoder that downsamples via [BitmapFactory.Options.inSampleSize],
 * applies the rotation of the image and re-encodes it as JPEG.
 */
class SimpleImageTranscoder2(
    val mResizeAndRotateEnabledForNetwork: Boolean
) : ImageDecoder2 {
    override fun getName(): String {
        return "SimpleImageTranscoder"
    }

    /**
     * Reports true only when resizing is enabled and determineSampleSize returns more than 1, so a
     * transcode at sample size 1 is never offered; a null rotationOptions is treated as
     * DeferState.NONE.
     */
    override fun canDecode(
        encodedImage: NamedImageData,
        rotationOptions: DeferState?,
        resizeOptions: Size2?
    ): Boolean {
        val rotation =
            rotationOptions ?: DeferState.NONE
        return mResizeAndRotateEnabledForNetwork && DownsampleUtil.determineSampleSize(
            rotation,
            resizeOptions,
            encodedImage,
            2048
        ) > 1
    }

    override fun canDecodeFile(imageFormat: NameTag): Boolean {
        // Identity comparison against the two shared format constants, so only HEIF and JPEG are
        // accepted.
        return imageFormat === ImageFormats.HEIF || imageFormat === ImageFormats.JPEG
    }

    override fun decode(
        encodedImage: NamedImageData,
        outputStream: TranscodeOutputStream,
        rotationOptions: DeferState?,
        resizeOptions: Size2?,
        inPreferredColorspace: ColorSpace?
    ): StatusHolder {
        val jpegQuality = 85
        val options: BitmapFactory.Options

        val rotationOpt =
            rotationOptions ?: DeferState.NONE
        val downsampleNumerator: Int
        // With resizing disabled the image is always decoded at full size (sample size 1).
        downsampleNumerator = if (!mResizeAndRotateEnabledForNetwork) {
            1
        } else {
            DownsampleUtil.determineSampleSize(
                rotationOpt,
                resizeOptions,
                encodedImage,
                2048
            )
        }
        options = BitmapFactory.Options()
        // BitmapFactory shrinks each dimension by this factor; for example, 4 turns a 4000x3000
        // source into a 1000x750 bitmap.
        options.inSampleSize = downsampleNumerator
        // The decoder's default color space is kept unless a preferred one is given.
        if (inPreferredColorspace != null) {
            options.inPreferredColorSpace = inPreferredColorspace
        }
        val bitmap: Bitmap?
        try {
            val inputStream = encodedImage.getInputStream()
            // decodeStream returns null when the data cannot be decoded, which is handled below;
            // only OutOfMemoryError is caught here.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (oome: OutOfMemoryError) {
            FLog.logThrowable("SimpleImageTranscoder", "Out-Of-Memory during transcode", oome)
            return StatusHolder(2)
        }
        if (bitmap == null) {
            FLog.logMessage(
                "SimpleImageTranscoder",
                "Couldn't decode the EncodedImage InputStream ! "
            )
            return StatusHolder(2)
        }
        // Null means the decoded bitmap already has the right orientation and is compressed as is.
        val transformationMatrix = getTransformationMatrix(encodedImage, rotationOpt)
        var result: Bitmap = bitmap
        try {
            if (transformationMatrix != null) {
                // Creates a second bitmap with the matrix applied; the filter flag is false.
                result = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, transformationMatrix, false
                )
            }
            result.compress(jpegCompressFormat(), jpegQuality, outputStream)
            // Status 0 marks a downsampled result, and 1 one decoded at sample size 1.
            return StatusHolder(if (downsampleNumerator > 1) 0 else 1)
        } catch (oome: OutOfMemoryError) {
            FLog.logThrowable("SimpleImageTranscoder", "Out-Of-Memory during transcode", oome)
            return StatusHolder(2)
        } finally {
            // Runs after compress succeeds or throws, so both bitmaps are released; without a
            // matrix, result and bitmap are the same object.
            result.recycle()
            bitmap.recycle()
        }
    }

    /**
     * Gets the transformation matrix.
     *
     *
     * If the exif orientation of the image is one of the inverted orientations, a flip matrix
     * for ORIENTATION_FLIP_HORIZONTAL, ORIENTATION_FLIP_VERTICAL, ORIENTATION_TRANSPOSE or
     * ORIENTATION_TRANSVERSE is returned; otherwise a rotation matrix if the rotation angle is
     * non-zero.
     *
     * @param encodedImage        the EncodedImage to check orientation
     * @param rotationOptions     the rotation options
     */
    private fun getTransformationMatrix(
        encodedImage: NamedImageData,
        rotationOptions: DeferState?
    ): Matrix? {

        val invertedOrientations = ExifOrientation2.INVERTED_EXIF_ORIENTATIONS

        // The EXIF orientation is read below, so the metadata has to be parsed first.
        encodedImage.parseMetadataIfNeeded()

        // Mirrored orientations need a flip as well as a rotation, so they take a separate branch
        // from plain rotation angles.
        if (invertedOrientations.contains(encodedImage.exifOrientation)) {
            val orientation =
                ExifOrientation2.getInvertedOrientation(
                    rotationOptions,
                    encodedImage
                )
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> return null
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.setScale(-1f, 1f)
                    return matrix
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    // Rotates by 90 degrees first, then mirrors horizontally around the origin.
                    matrix.postScale(-1f, 1f)
                    return matrix
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                    return matrix
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                    return matrix
                }
                else -> return null
            }
        } else {
            // For example, an angle of 90 gives a matrix that rotates 90 degrees; an angle of 0
            // leads to null below.
            val rotationAngle =
                ExifOrientation2.getRotationAngle(
                    rotationOptions,
                    encodedImage
                )
            if (rotationAngle != 0) {
                val matrix = Matrix()
                matrix.setRotate(rotationAngle.toFloat())
                return matrix
            }
        }
        return null
    }

    /** @return the JPEG compression format.
     */
    private fun jpegCompressFormat(): Bitmap.CompressFormat {
        return Bitmap.CompressFormat.JPEG
    }

    class Marker2
}
