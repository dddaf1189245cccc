/*
 * Builds one WebView per ticket page for a pager and fills each page's HTML template with values.
 * Those values are a CSS string assembled from the template styles and an optional beacon colour,
 * a barcode, a security code, activation dates and a colour code. The CSS is built once and cached
 * in cssStylesheet. notifyDataSetChanged clears that cache and reloads every view tracked in
 * webViews; instantiateItem adds views to that map and destroyItem removes them. setSecurityInfo
 * stores a beacon result and triggers the reload, while refreshOnUiThread posts a
 * ResetAdapterRunnable to the activity's UI thread.
 */
package talnolor

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.rendavia.mticket.ticket.TickeosTicketActivity
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Locale

/**
 * Adapter that instantiates the web views displaying the pages of a ticket.
 */
class TicketPagerAdapter(
    val activity: TickeosTicketActivity,
    val ticket: TicketDetails,
    val document: TicketTemplate,
    var colorCode: String?
) : PagerBase(), BeaconListener {

    var clickListener: View.OnClickListener? = null
    /**
     * Ten density-independent pixels converted to pixels and truncated. For example, density 2.75
     * gives 27.
     */
    val spacingPx = (activity.resources.displayMetrics.density * 10.0f).toInt()
    /**
     * Pages currently shown, keyed by pager position. These are the views notifyDataSetChanged
     * reloads.
     */
    val webViews = SparseArray<WebView>(3)
    var aztecBarcode: String? = null
    var securityInfo: BeaconResult? = null
    var cssStylesheet: String? = null

    override fun refreshOnUiThread() {
        val refreshRunnable = ResetAdapterRunnable(this)
        activity.runOnUiThread(refreshRunnable)
    }

    /**
     * The page template at position is cast to String. Placeholders are looked up in webViewData
     * by key, so a key that was never set resolves to null.
     */
    fun buildPageHtml(position: Int): String {
        val itemHtml = document.content.pages[position] as String
        val webViewData = HashMap<String, String?>()

        if (cssStylesheet == null) {
            val fullCssStylesheet = StringBuilder()
            // For ipsi documents, every %f in the animation CSS is replaced textually with the
            // animationWidth string.
            if ("ipsi" == document.content.type) {
                fullCssStylesheet.append(
                    "img.ipsi_animation { width: %fpx; position: relative; -webkit-animation-name: animation; animation-name: animation; -webkit-animation-iteration-count: infinite; animation-iteration-count: infinite; -webkit-animation-duration: 4s; animation-duration: 4s; } @-webkit-keyframes animation { 0% {left: 0px; top: 0px;} 50% {left: 100%; top: 0px; margin-left:-%fpx;} 100% {left: 0px; top: 0px;} } @keyframes animation { 0% {left: 0px; top: 0px;} 50% {left: 100%; top: 0px; margin-left:-%fpx;} 100% {left: 0px; top: 0px;} }".replace(
                        "%f",
                        document.content.animationWidth
                    )
                )
            }
            fullCssStylesheet.append(
                document.content.getStyle(
                    "global"
                )
            )

            val state = document.content.ticketState.code
            ticket.resolveState(
                state,
                activity
            )
            // The state's styleKey selects the style block appended after the global one,
            // separated by a blank line.
            val stateKey = ticket.resolveState(state, activity).styleKey
            fullCssStylesheet.append("\n\n")
            fullCssStylesheet.append(document.content.getStyle(stateKey))

            val currentSecurityInfo = securityInfo
            if (currentSecurityInfo != null) {
                // The first two bytes of colorBytes are read as a big-endian short, so bytes 0x00
                // 0x05 give 5. That number is looked up in ColorMap.COLOR_MAP; with no entry, no
                // beacon rules are added.
                val colorCode = ByteBuffer.wrap(currentSecurityInfo.colorBytes).short
                val colorCodeString = ColorMap.COLOR_MAP[colorCode.toInt()]
                if (colorCodeString != null) {
                    fullCssStylesheet.append("\n\n.beacon { background-color: ")
                    fullCssStylesheet.append(colorCodeString)
                    fullCssStylesheet.append("; }")
                    fullCssStylesheet.append("\n\n.beacon_text { color: ")
                    fullCssStylesheet.append(colorCodeString)
                    fullCssStylesheet.append("; }")
                }
            }
            // The cache is kept until notifyDataSetChanged clears it, so later pages reuse the
            // same CSS.
            cssStylesheet = fullCssStylesheet.toString()
        }

        webViewData["css"] = cssStylesheet
        val currentBarcode = this.aztecBarcode
        // The dynamic barcode is used only when the backend enables it, the ticket uses it and a
        // value has been set. Otherwise the template's own aztec_barcode placeholder is copied if
        // it exists; failing both, the key stays unset.
        if (AppConfig.getCurrentBackend().isDynamicBarcodeEnabled() && ticket.usesDynamicBarcode() && currentBarcode != null) {
            webViewData["aztec_barcode"] = currentBarcode
        } else if (document.content.placeholders.containsKey("aztec_barcode")) {
            webViewData["aztec_barcode"] = document.content.placeholders["aztec_barcode"] as String?
        }

        // Activation times are formatted as day.month.year hour:minute in the default locale.
        if (ticket.activationBegin != null) {
            val beginDate = ticket.activationBegin
            webViewData["activation_begin"] =
                DateFormatFactory.create("dd.MM.yyyy HH:mm", Locale.getDefault())
                    .format(beginDate)
        }
        if (ticket.activationEnd != null) {
            val endDate = ticket.activationEnd
            webViewData["activation_end"] =
                DateFormatFactory.create("dd.MM.yyyy HH:mm", Locale.getDefault())
                    .format(endDate)
        }
        val currentSecurityInfo = securityInfo
        if (currentSecurityInfo != null) {
            // The first two bytes of codeBytes are read as a signed big-endian short and written
            // in decimal, so 0xFF 0xFE gives -2.
            webViewData["SECURITY_CODE"] =
                ByteBuffer.wrap(currentSecurityInfo.codeBytes).getShort().toString()
        } else {
            webViewData["SECURITY_CODE"] = ""
        }
        // A missing colour code is replaced by a fixed default, which is kept in the field for
        // later pages.
        if (colorCode == null) {
            colorCode = "#7b7c7c"
        }
        webViewData["color_code"] = colorCode

        return TemplateEngine.render(
            itemHtml
        ) { key: String -> webViewData[key] }
    }

    /**
     * Storing the result and calling notifyDataSetChanged rebuilds the CSS, so the beacon colour
     * and security code reach every live page.
     */
    override fun setSecurityInfo(result: BeaconResult) {
        securityInfo = result
        notifyDataSetChanged()
    }

    /**
     * The view is removed from webViews before it is destroyed, so later reloads never touch it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val webView = `object` as WebView
        container.removeView(webView)
        webViews.remove(position)
        webView.destroy()
    }

    override fun getCount(): Int {
        return document.content.pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any? {
        // Out-of-range positions are logged and return null without adding any view.
        if (position > document.content.pages.size) {
            Logger.log(
                "TicketPagerAdapter",
                "instantiateItem postion ${position}does not exists."
            )
            return null
        }
        val view = WebView(activity.applicationContext)
        view.alpha = 1.0f
        // JavaScript is enabled only for ipsi and vdv documents.
        if ("ipsi" == document.content.type ||
            "vdv" == document.content.type
        ) {
            view.settings.javaScriptEnabled = true
        }
        view.loadDataWithBaseURL(
            "http://ignore",
            buildPageHtml(position),
            "text/html",
            "utf-8",
            null
        )
        // Colour 0 makes the WebView background transparent.
        view.setBackgroundColor(0)
        view.setOnTouchListener(WebViewTouchListener(this, view))

        container.addView(view)

        // Registering the view here lets notifyDataSetChanged reload it later.
        webViews.put(position, view)
        return view
    }

    /**
     * Matches by identity, because instantiateItem returns the WebView itself as the page object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Reloads every tracked page with freshly built HTML before the base notification runs.
     */
    override fun notifyDataSetChanged() {
        cssStylesheet = null //Erstellung der CSS-Definitionen nach dem Anzeigen zwingen
        var i = 0
        while (i < webViews.size()) {
            val wv = webViews.valueAt(i)
            val index = webViews.keyAt(i)
            if (wv != null) {
                wv.loadDataWithBaseURL(
                    "http://ignore",
                    buildPageHtml(index),
                    "text/html",
                    "utf-8",
                    null
                )
                wv.setBackgroundColor(0)
            }
            i++
        }
        super.notifyDataSetChanged()
    }
}
