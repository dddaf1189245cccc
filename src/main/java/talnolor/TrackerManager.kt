package talnolor

import androidx.annotation.StringRes
import de.talnolor.android.R

/**
 * The addresses of the app's legal pages (terms and conditions, data privacy, imprint and the
 * online accessibility statement), as the string resources give them. An empty address means the
 * app has no such page.
 */
object TrackerManager {

    @JvmStatic
    fun getAgreementUrl(): String = url(R.string.haf_url_agb)

    @JvmStatic
    fun getPrivacyUrl(): String = url(R.string.haf_url_privacy)

    @JvmStatic
    fun getImprintUrl(): String = url(R.string.haf_url_imprint)

    @JvmStatic
    fun getAccessibilityUrl(): String = url(R.string.haf_url_accessibility)

    private fun url(@StringRes id: Int): String = ApplicationHolder.applicationContext.getString(id)
}
