package talnolor

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Reads the EXIF orientation of a JPEG image, from a stream or from a file path. Walks the JPEG
 * segments up to the APP1 "Exif" segment and hands its TIFF block to [ExifOrientation]. Gives 0
 * when the image is no JPEG, carries no orientation or can't be read.
 */
class ExifOrientationReader private constructor(
    private val stream: InputStream?,
    private val path: String?
) {
    constructor(stream: InputStream) : this(stream, null)
    constructor(path: String?) : this(null, path)

    fun readOrientation(): Int = try {
        when {
            stream != null -> read(stream)
            path != null -> BufferedInputStream(FileInputStream(path)).use { read(it) }
            else -> 0
        }
    } catch (e: IOException) {
        TaggedLog.log(ExifOrientationReader::class.java, "Reading the orientation failed: $e")
        0
    }

    private fun read(input: InputStream): Int {
        if (InputStreamIntReader.readInt(input, 2, false) != JPEG_SOI) return 0
        while (true) {
            val marker = InputStreamIntReader.readInt(input, 2, false)
            if (marker ushr 8 != 0xFF || marker == JPEG_SOS || marker == JPEG_EOI) return 0
            // The length counts its own two bytes.
            val length = InputStreamIntReader.readInt(input, 2, false) - 2
            if (length < 0) return 0
            if (marker == JPEG_APP1 && length >= 6) {
                val id = InputStreamIntReader.readInt(input, 4, false)
                val pad = InputStreamIntReader.readInt(input, 2, false)
                if (id == EXIF_ID && pad == 0) {
                    return ExifOrientation.readOrientation(input, length - 6)
                }
                skipFully(input, length - 6L)
            } else {
                skipFully(input, length.toLong())
            }
        }
    }

    private fun skipFully(input: InputStream, count: Long) {
        var left = count
        while (left > 0) {
            val skipped = input.skip(left)
            if (skipped > 0) {
                left -= skipped
            } else if (input.read() >= 0) {
                left--
            } else {
                throw IOException("Unexpected end of image")
            }
        }
    }

    private companion object {
        const val JPEG_SOI = 0xFFD8
        const val JPEG_APP1 = 0xFFE1
        const val JPEG_SOS = 0xFFDA
        const val JPEG_EOI = 0xFFD9
        /** "Exif" */
        const val EXIF_ID = 0x45786966
    }
}
