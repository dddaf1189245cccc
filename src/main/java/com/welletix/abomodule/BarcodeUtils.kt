/*
 * Encodes raw bytes as an Aztec barcode and turns it into an Android bitmap. byteArrayToBitMatrix
 * encodes the bytes with the ZXing encoder and passes the code to convertAztecCodeToBitMatrix,
 * which scales the modules up to a square pixel matrix. colorArrayFromBitMatrix then maps that
 * matrix to black and white pixels, and createBitmap copies them into an ARGB_8888 bitmap. The
 * caller must pass the matrix's own width and height on to createBitmap. A null input gives a null
 * result at each step.
 */
package com.welletix.abomodule

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.aztec.encoder.AztecCode
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix

class BarcodeUtils {

    fun byteArrayToBitMatrix(byteArray: ByteArray?, pixelWidth: Int) : BitMatrix? {
        return if (byteArray != null) {
            // 33 is passed as the minimum error-correction percentage, and 0 layers lets the
            // encoder choose the symbol size.
            val code = Encoder.encode(
                byteArray, 33, 0, null
            )

            convertAztecCodeToBitMatrix(code, pixelWidth, pixelWidth)

        } else {
            null
        }
    }

    fun colorArrayFromBitMatrix(matrix: BitMatrix?) : IntArray? {
        if(matrix == null) {
            return null
        }

        val width = matrix.width
        val height = matrix.height
        // Pixels are stored row by row, so pixel (x, y) is at index y * width + x.
        val colors = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                colors[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return colors
    }

    /**
     * Converts a [AztecCode] to a [BitMatrix].
     * @param code The [AztecCode] object containing the barcode data.
     * @param width The desired width of the resulting BitMatrix.
     * @param height The desired height of the resulting BitMatrix.
     * @return A [BitMatrix] representing the Aztec code, or null if the input is invalid.
     */
    fun convertAztecCodeToBitMatrix(code: AztecCode?, width: Int, height: Int): BitMatrix? {
        if (code == null) {
            return null
        }

        val matrix = code.matrix ?: return null

        val srcWidth = matrix.width
        val srcHeight = matrix.height

        val finalWidth = Math.max(width, srcWidth)
        val finalHeight = Math.max(height, srcHeight)

        // Integer division gives a whole-pixel scale. For a 23-module code and width 200, the
        // scale is 8, giving a 184-pixel symbol with a left and top margin of 8. A request smaller
        // than the code keeps the code's own size at scale 1.
        val scale = Math.min(finalWidth / srcWidth, finalHeight / srcHeight)

        val scaledWidth = srcWidth * scale
        val scaledHeight = srcHeight * scale

        val left = (finalWidth - scaledWidth) / 2
        val top = (finalHeight - scaledHeight) / 2

        val outputMatrix = BitMatrix(finalWidth, finalHeight)
        var outputY = top
        for (y in 0 until srcHeight) {
            var outputX = left
            for (x in 0 until srcWidth) {
                if (matrix.get(x, y)) {
                    outputMatrix.setRegion(outputX, outputY, scale, scale)
                }
                outputX += scale
            }
            outputY += scale
        }

        return outputMatrix
    }


    fun createBitmap(colors: IntArray, width: Int, height: Int) : Bitmap {
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        // The stride equals width, so colors must hold at least width * height entries.
        bitmap.setPixels(colors, 0, width, 0, 0, width, height)

        return bitmap
    }
}
