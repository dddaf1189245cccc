/*
 * On click, opens the option group's URL in a web-view screen that carries the given title and an
 * open-in-browser flag set to true. The URL is first localized for the fragment's context. Nothing
 * happens when the group has no URL or the builder has no info listener.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.net.UrlFactory

class OptionInfoUrlClickListener(
    val ou: OptionGroup,
    val option: OptionsUiBuilder,
    val title: String) : View.OnClickListener {

    override fun onClick(view: View) {
        val url: String = ou.url ?: return
        val activity = option.infoListener ?: return
        val frag = activity.fragment
        val talnolorView = ViaRequestNavigator.of(frag)
        // requireContext throws when the fragment is not attached, so the click must arrive while
        // the fragment is attached.
        val localizedUrl = UrlFactory.localizeUrl(frag.requireContext(), url)
        val args = Bundle()
        args.putString("de.talnolor.nxt.web.Webview.ARG_URL", localizedUrl)
        args.putString("de.talnolor.nxt.web.Webview.ARG_TITLE", title)
        args.putBoolean("de.talnolor.nxt.web.Webview.ARG_OPEN_BROWSER", true)
        val webScreen = WebViewFragment()
        webScreen.arguments = args
        talnolorView.showScreen(webScreen, 7)
    }
}
