/*
 * Stores the URL under the HCI override preference key, then runs onDone.
 */
package talnolor

import kotlin.Unit

class UrlOverrideListener(val onDone: UrlOverrideCallback) : (String) -> Unit {

    override fun invoke(url: String) {
        AppPrefs.putString("hci_url_override_url", url)
        onDone.invoke()
    }
}
