package talnolor

/**
 * An external link that opens [url] in a web view, or outside the app with [openExternal] (in the
 * browser with [openInBrowser]); [postData], when set, is posted to the address. Navigation stays
 * on addresses that match [allowedUrlRegex]. The web view shows a home button and the bottom
 * navigation bar as the flags say, and with [hasWebviewTicketing] it serves ticketing.
 * WebviewDataImpl is the serialized form.
 */
interface WebviewData : ContentModel {
    val url: String
    val postData: String?
    val reconstructionKey: String?
    val openExternal: Boolean
    val openInBrowser: Boolean
    val allowedUrlRegex: String
    val hasHomeButton: Boolean
    val hasNavigationBarBottom: Boolean
    val hasWebviewTicketing: Boolean
}
