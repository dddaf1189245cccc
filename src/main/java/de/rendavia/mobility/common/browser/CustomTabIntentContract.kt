/*
 * Activity-result contract that opens a URI in a Custom Tab through BrowserRedirectActivity and
 * returns the callback URI, or null. createIntent builds the themed Custom Tabs intent and wraps
 * it as the "startIntent" extra. parseResult reads the data of the result intent.
 */
package de.rendavia.mobility.common.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import de.talnolor.android.R

internal object CustomTabIntentContract : ActivityResultContract<Uri, Uri?>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        val typedValue = TypedValue()
        // Uses the theme's customTabToolbarColor and falls back to colorPrimary when that
        // attribute is not defined.
        if (!context.theme.resolveAttribute(R.attr.customTabToolbarColor, typedValue, true)) {
            context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        }
        // OR-ing with 0xFF000000 forces an opaque colour, so 0x00336699 becomes 0xFF336699.
        val customTabIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(typedValue.data or 0xFF000000.toInt())
                    .build()
            )
            .build()
        with(customTabIntent.intent) {
            putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
            putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
        }
        customTabIntent.intent.data = input
        // This key must equal BrowserRedirectActivity's private START_INTENT_KEY, so the two
        // literals have to be kept in step.
        return Intent(context, BrowserRedirectActivity::class.java)
            .putExtra("startIntent", customTabIntent.intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent?.data
    }

}
