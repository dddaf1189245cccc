package de.talnolor.utils.extension

import android.content.res.Configuration
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/**
 * Lets the WebView darken pages that have no dark theme of their own while the app shows its
 * night mode, and keeps them light otherwise. WebViews without the feature stay as they are.
 */
fun WebView.setupDarkmode() {
    val nightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, nightMode)
    }
}
