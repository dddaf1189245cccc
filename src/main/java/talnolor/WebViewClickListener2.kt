package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.net.UrlFactory

class WebViewClickListener2(
    val ou: OptionGroup,
    val option: OptionsUiBuilder,
    val title: String) : View.OnClickListener {

    override fun onClick(view: View) {
        // With no URL or no URL handler the click does nothing.
        val url: String = ou.getUrl() ?: return
        val activity = option.urlHandler ?: return
        val frag = activity.fragment
        val talnolorView = NavigationHelper.provideTalnolorViewNavigation(frag)
        // The URL is localized with the fragment's context before it goes into the screen
        // arguments.
        val localizedUrl = UrlFactory.localizeUrl(frag.requireContext(), url)
        val args = Bundle()
        args.putString("de.talnolor.framework.WebViewScreen.URL", localizedUrl)
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
        // This flag is always set to true here, whatever the option.
        args.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER",true)
        val webScreen = WebViewScreen()
        webScreen.arguments = args
        talnolorView.showScreen(webScreen, 7)
    }
}
