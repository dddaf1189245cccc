package talnolor

/**
 * The web screen's refresh menu action (its SHOW_REFRESH_BUTTON argument): loads the shown page again.
 */
class WebViewRefreshAction(private val screen: WebViewScreen) : Runnable {
    override fun run() {
        screen.webView.reload()
    }
}
