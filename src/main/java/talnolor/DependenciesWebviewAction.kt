/*
 * Shows the raw haf_dependencies resource as HTML in a new WebViewFragment opened from screen. The
 * resource is read whole into a string and then closed. The title and allowed-URL pattern go into
 * a bundle, and the HTML is attached through putSerializedState with the activity's shared view
 * model instead of as a plain string argument.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.StreamUtils

class DependenciesWebviewAction(
    @JvmField val screen: AppInfoScreen,
    @JvmField val title: String,
) : () -> Unit {
    override fun invoke() {
        val activityContext = screen.requireActivity()
        val file = activityContext.resources.openRawResource(
            activityContext.resources.getIdentifier(
                "haf_dependencies",
                "raw",
                activityContext.packageName,
            ),
        )
        val html = file.use { StreamUtils.copyToString(it) }

        val configBuilder = BundleHolder()
        val config = configBuilder.bundle
        config.putString("de.talnolor.nxt.web.Webview.ARG_TITLE", title)
        // The pattern ^$a can match no URL.
        config.putString("de.talnolor.nxt.web.Webview.ARG_ALLOWED_URL_REGEX", "^\$a")
        val args = Bundle(config)

        val sharedViewModel = screen.requireActivity().activitySharedViewModel()
        BuiltinSerializers.forString(String.Companion)
        args.putSerializedState(
            "de.talnolor.nxt.web.Webview.ARG_HTML_CONTENT",
            sharedViewModel,
            html,
            StringValueSerializer,
        )
        ViewRouter.navigate(screen).show(WebViewFragment().apply {
            arguments = args
        }, 7)
    }

}
