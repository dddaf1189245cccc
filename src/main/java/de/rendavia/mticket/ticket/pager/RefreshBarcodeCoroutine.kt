/*
 * Re-encodes a stored Base64 barcode and hands the rendered image to a pager callback while the
 * activity is resumed. refresh runs fetchBarcode under repeatOnLifecycle; fetchBarcode picks a
 * security key, asks the registry loaded through the holder to encode the raw bytes, and collects
 * the resulting flow. Results and errors reach the UI on the main dispatcher.
 */
package de.rendavia.mticket.ticket.pager

import android.widget.Toast
import de.rendavia.mticket.ticket.TickeosTicketActivity
import talnolor.AztecCode
import talnolor.AppConfig
import talnolor.Lifecycle
import talnolor.MainDispatcherHolder
import talnolor.Resource
import talnolor.SecurityKey
import talnolor.Ticket
import talnolor.repeatOnLifecycle
import talnolor.requireNonNullReturn
import java.util.Base64
import kotlinx.coroutines.withContext

class RefreshBarcodeCoroutine(
    private val activity: TickeosTicketActivity,
    private val holder: BarcodeImageRefresher,
    private val meta: Ticket,
    private val encodedBarcode: String,
    private val callback: TicketPagerCallback
) {

    suspend fun refresh() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fetchBarcode()
        }
    }

    private suspend fun fetchBarcode() {
        val source = holder.setupUseCase.loadRegistry()
        val backend = AppConfig.getCurrentBackend().requireNonNullReturn()
        // Fixed with moticsId only when the backend supports secure ticketing and the ticket both
        // has security enabled and requires verification; every other combination gives None.
        val key: SecurityKey = if (backend.hasMoticsSecureTicketing) {
            if (meta.isTicketSecurityEnabled && meta.requiresVerification()) {
                SecurityKey.Fixed(backend.moticsId)
            } else {
                SecurityKey.None
            }
        } else {
            SecurityKey.None
        }

        // Decoded once, before encoding; invalid Base64 throws here, and the fallback branch
        // reuses these bytes.
        val barcode = Base64.getDecoder().decode(encodedBarcode)
        val output = source.encodeBarcode(key, AztecCode.Raw(barcode))
        output.collect {
            when (it) {
                is Resource.Success -> {
                    val it: AztecCode = it.value
                    // Only Raw codes can be rendered; any other subtype throws and ends the
                    // collection.
                    val source: String = when (it) {
                        is AztecCode.Raw -> holder.renderBarcodeBase64(it.bytes)
                        else -> throw UnsupportedOperationException("Provided AztecCode is not supported")
                    }
                    withContext(MainDispatcherHolder.mainDispatcher) {
                        callback.onResult(source)
                    }
                }

                is Resource.Error -> {
                    val exception: Throwable = it.throwable
                    withContext(MainDispatcherHolder.mainDispatcher) {
                        // Without fallback the error only shows a toast; with it, the unsecured
                        // original is delivered as a normal result.
                        if (!meta.isTicketSecurityFallback) {
                            Toast.makeText(callback.pager.context, exception.message, Toast.LENGTH_SHORT).show()
                        } else {
                            // Fall back to rendering the original, unsecured barcode
                            val source: String = holder.renderBarcodeBase64(barcode)
                            callback.onResult(source)
                        }
                    }
                }

                is Resource.Loading -> {
                    //No-op
                }
            }
        }
    }

}
