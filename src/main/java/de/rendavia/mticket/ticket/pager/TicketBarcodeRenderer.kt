/*
 * Turns entitlement bytes into a PNG barcode and returns it as Base64 text. The bitmap is
 * generated on the IO dispatcher, then compressed and encoded in the caller's context.
 */
package de.rendavia.mticket.ticket.pager

import android.graphics.Bitmap

import de.rendavia.mobility.ticket.ui.common.EntitlementCodeBitmapGenerator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import talnolor.CoDispatchers
import talnolor.SetupTicketSecurityProviderUseCase

import java.io.ByteArrayOutputStream
import java.util.Base64

/**
 * Renders ticket barcodes as Base64 encoded PNG images.
 */
class TicketBarcodeRenderer(
    @JvmField val setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase,
    @JvmField val coDispatcher: CoDispatchers
) {

    @JvmField
    var barcodeJob: Job? = null

    private val bitmapGenerator = EntitlementCodeBitmapGenerator()

    /**
     * Empty input fails with an IllegalArgumentException from require before any bitmap is
     * generated.
     */
    private suspend fun renderBarcodeBase64(entitlementData: ByteArray): String {
        require(entitlementData.isNotEmpty()) {
            "Barcode entitlementData is empty"
        }

        val code = withContext(Dispatchers.IO) { bitmapGenerator.generateBitmap(entitlementData) }

        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        code.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.getEncoder().encodeToString(stream.toByteArray())
    }

    interface StringCallback {
        fun onResult(result: String?)
    }
}
