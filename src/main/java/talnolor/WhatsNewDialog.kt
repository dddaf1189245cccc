package talnolor

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog

/**
 * What is new in this version: the page at the configured WHATS_NEW_URL, in a dialog that the
 * user closes.
 */
class WhatsNewDialog(activity: Activity) {

    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setView(WebView(activity).apply { TalnolorAppConfig.instance.getWhatsNewUrl()?.let { loadUrl(it) } })
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
