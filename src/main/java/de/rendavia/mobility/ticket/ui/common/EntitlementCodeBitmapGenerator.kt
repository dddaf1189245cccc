package de.rendavia.mobility.ticket.ui.common

import android.graphics.Bitmap
import com.google.zxing.aztec.encoder.Encoder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Draws an entitlement's code as an Aztec symbol, one pixel a module.
 */
class EntitlementCodeBitmapGenerator {

    /**
     * The data is encoded with Aztec at 33 % error correction and as many layers as it needs.
     * Set modules are opaque black and unset modules are white; the work stops between rows once
     * the caller is cancelled.
     */
    suspend fun generateBitmap(data: ByteArray): Bitmap = coroutineScope {
        val matrix = Encoder.encode(data, 33, 0).matrix
        val width = matrix.width
        val height = matrix.height
        // The pixel buffer holds width times height, one int per module, filled row by row.
        val pixels = IntArray(width * height)
        var index = 0
        for (y in 0 until height) {
            // check for cancellation every fourth row
            if (y and 3 == 0) {
                ensureActive()
            }
            for (x in 0 until width) {
                pixels[index++] = if (matrix.get(x, y)) -0x1000000 else -1
            }
        }
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
