package de.rendavia.mticket.ticket.pager

import android.graphics.Bitmap

import talnolor.CoDispatchers
import talnolor.CoroutineLauncher
import talnolor.Dispatchers
import talnolor.ErrorHandlingJob
import talnolor.GenerateBase64BitmapLambda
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
    var barcodeJob: ErrorHandlingJob? = null

    private suspend fun renderBarcodeBase64(entitlementData: ByteArray): String {
        // An empty payload fails right away with IllegalArgumentException, before any background
        // work.
        require(entitlementData.isNotEmpty()) {
            "Barcode entitlementData is empty"
        }

        // The bitmap is generated on the IO dispatcher, and the caller's context is used again
        // afterwards.
        val code = CoroutineLauncher.withContext(Dispatchers.io, GenerateBase64BitmapLambda(2, null)) as Bitmap

        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        code.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.getEncoder().encodeToString(stream.toByteArray())
    }

    interface StringCallback {
        fun onResult(result: String?)
    }
}
