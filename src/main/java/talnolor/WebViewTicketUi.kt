/*
 * Immutable description of a web-view ticket: a header, page contents as strings, an optional
 * background image, whether the header overlays the page, and an optional top bar. Equality
 * compares those five fields. hashCode and toString also include a needsJavaScript value, which is
 * fixed at false.
 */
package talnolor

class WebViewTicketUi(
    header: TicketHeader,
    pageContent: List<String>,
    backgroundImage: ImageResource?,
    headerAsOverlay: Boolean,
    topBar: TopBarConfig?
) : TicketUi {
    val header: TicketHeader
    val pageContent: List<String>
    val backgroundImage: ImageResource?
    val headerAsOverlay: Boolean
    val topBar: TopBarConfig?

    init {
        this.header = header
        this.pageContent = pageContent
        this.backgroundImage = backgroundImage
        this.headerAsOverlay = headerAsOverlay
        this.topBar = topBar
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is WebViewTicketUi) {
            return false
        }
        val webViewTicketUi = obj as WebViewTicketUi
        return header == webViewTicketUi.header && pageContent == webViewTicketUi.pageContent && backgroundImage == webViewTicketUi.backgroundImage && headerAsOverlay == webViewTicketUi.headerAsOverlay && topBar == webViewTicketUi.topBar
    }

    override fun hashCode(): Int {
        // A null image or top bar contributes 0. The trailing false hash is constant, so it never
        // separates two instances, and objects that are equal still hash alike.
        return (((((header.hashCode() * 31 + pageContent.hashCode()) * 31 + (if (backgroundImage == null) 0 else backgroundImage.hashCode())) * 31 + headerAsOverlay.hashCode()) * 31 + (if (topBar == null) 0 else topBar.hashCode())) * 31 + false.hashCode())
    }

    override fun toString(): String {
        // needsJavaScript is printed as a literal false rather than read from a field.
        return "WebViewTicketUi(header=" + header + ", pageContent=" + pageContent + ", backgroundImage=" + backgroundImage + ", headerAsOverlay=" + headerAsOverlay + ", topBar=" + topBar + ", needsJavaScript=false)"
    }
}
