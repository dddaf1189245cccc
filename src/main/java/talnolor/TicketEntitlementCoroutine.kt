/*
 * Fetches the entitlement for a ticket id and loads its content into the web view as an HTML page
 * based at the shop URL; a missing entitlement, missing content or null value loads nothing.
 */
package talnolor

import android.webkit.WebView

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType

// Loads the stored entitlement and shows its HTML content in the web view
suspend fun TicketEntitlementCoroutine(ticketId: String, webView: WebView) {
    val entitlement: Entitlement? = EntitlementRepository.instance.getEntitlement(ticketId)
    if (entitlement != null) {
        val content = entitlement.content
        if (content != null) {
            var value: String? = content.value
            if (value != null) {
                // Content of any type other than HTML is dropped, so the web view only receives
                // markup.
                if (entitlement.metadata.entitlementObjectType != EntitlementType.HTML) {
                    value = null
                }
                if (value != null) {
                    webView.loadDataWithBaseURL(TalnolorAppConfig.instance.ticketingShopUrl, value, "text/html", "utf-8", null)
                }
            }
        }
    }
}
