/*
 * Downloads an entitlement's HTML over HTTPS and opens it in a web ticket screen. canFetch decides
 * whether fetch does any work. fetch returns a copy of the metadata carrying the content type, the
 * new loading state and the HTTP status, with the HTML attached when the download worked.
 * showTicket passes only the entitlement id to the web fragment.
 */
package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.webkit.URLUtil
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.proguard.Keep
import androidx.core.os.bundleOf
import talnolor.EntitlementLoadingState
import talnolor.ViewNavigationHost
import talnolor.TicketFetcher
import talnolor.TicketWebFragment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode

@Keep
class HttpsTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        return URLUtil.isHttpsUrl(entitlement.loadURL) || (entitlement.entitlementObjectType == EntitlementType.HTML && entitlement.loadingState == EntitlementLoadingState.LOADED)
    }

    override suspend fun fetch(
        context: Context,
        entitlement: EntitlementMeta,
    ): Entitlement? {
        if (!canFetch(entitlement)) return null
        // An HTML entitlement that is already loaded and has no URL has nothing to download; null
        // leaves the stored ticket and its content as they are.
        if (entitlement.loadURL == null) return null
        var html: String? = null
        var type: EntitlementType? = null
        // Stays 0 when no request completes, for example with a network exception.
        var status: Int = 0
        var loadingState: EntitlementLoadingState? = entitlement.loadingState

        entitlement.loadURL?.let {
            // Each fetch creates its own client. The finally block closes it on every path,
            // including the early return@let exits.
            val client = HttpClient(OkHttp)
            try {
                val call = client.get(it)
                status = call.status.value

                // Any status other than 200 counts as a failure, including other 2xx codes such as
                // 204. A 404 leaves status at 404 and the state FAILED.
                if (status != HttpStatusCode.OK.value) {
                    loadingState = EntitlementLoadingState.FAILED
                    return@let
                }

                // Reading the body is guarded separately, so a body that can't be read gives
                // FAILED while status stays 200.
                try {
                    html = call.body()
                    type = EntitlementType.HTML
                    loadingState = EntitlementLoadingState.LOADED
                } catch (e: Exception) {
                    loadingState = EntitlementLoadingState.FAILED
                    return@let
                }
            } catch (e: Exception) {
                loadingState = EntitlementLoadingState.FAILED
            } finally {
                client.close()
            }
        }

        // type is set only after a successful read, so a failed fetch clears entitlementObjectType
        // to null in the copy.
        val metadataCopy =
            entitlement.copy(entitlementObjectType = type, loadingState = loadingState, httpStatus = status)
        // A failed download still returns a non-null Entitlement with no content and a FAILED
        // state, unlike the early null returns above.
        return html?.let { Entitlement(metadataCopy, it) } ?: Entitlement(metadataCopy)
    }

    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        // Activities that are not a ViewNavigationHost are ignored without any error.
        if (activity !is ViewNavigationHost) return
        val sourceFragment = activity.provideSource()
        sourceFragment.showScreenWithStack(
            TicketWebFragment().apply {
                arguments = bundleOf(
                        Pair("de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID", entitlement.metadata.id)
                    )
            },
            null,
            7
        )
    }
}
