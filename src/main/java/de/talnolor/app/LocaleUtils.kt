/*
 * Picks the app locale from the "LANGS" config entry and the device's language list, then applies
 * it to the JVM default and to a context. initSystemLanguages must run before setupLocale, because
 * setupLocale reads the lateinit device list on every path and would throw if it were unset.
 * Chinese gets special handling; for any other language the device's first match among the
 * supported tags is used.
 */
package de.talnolor.app

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleUtils {

    /**
     * The device locale list, with regions, that setupLocale matches the supported tags against.
     */
    private lateinit var systemLanguagesWithRegion: LocaleListCompat

    @JvmStatic
    val supportedLanguages: Array<String>
        get() = MainConfig.instance.properties
            .getStringArray("LANGS", "")

    @JvmStatic
    @Suppress("DEPRECATION")
    fun initSystemLanguages(configuration: Configuration) {
        systemLanguagesWithRegion = LocaleListCompat.wrap(configuration.locales)
    }

    /**
     * setups the device locale to the user or app default
     * @return a [Context] with the configured locale
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setupLocale(context: Context): Context {
        val languages = supportedLanguages
        // For example, "pt-rBR" splits on "-r" into ["pt","BR"] and "en_US" into ["en","US"]; the
        // join below turns these into tags such as "pt-BR".
        val supportedDeviceLanguages = languages.map { language ->
            // split by _, - or -r
            language.split(Regex("_|(-r?)"))
        }

        // join the parts to language tags
        val formattedLanguages = supportedDeviceLanguages
            .map { it.joinToString("-") }
            .toTypedArray()

        // Check if prioritized Language can be found.
        val defaultSystemLanguage = LocaleListCompat
            .wrap(Resources.getSystem().getConfiguration().locales)
            .get(0)

        val zhIndex = if (
            defaultSystemLanguage?.getLanguage() == "zh" && supportedDeviceLanguages.isNotEmpty()
        ) {
            // Only whether this index is non-negative is used below.
            supportedDeviceLanguages.indexOfFirst { it[0] == "zh" }
        } else -1

        // filter Locale by the system locales with region
        val prioritizedLocale = (
            when {
                zhIndex >= 0 -> {
                    // The region comes from the device's Chinese locale while the script is forced
                    // to Hans, so zh-TW becomes zh-Hans-TW.
                    systemLanguagesWithRegion.getFirstMatch(arrayOf("zh"))
                        ?.let { fallback ->
                            Locale.Builder()
                                .setLocale(fallback)
                                // ensure simplified
                                .setScript("Hans")
                                .build()
                        }
                }

                else -> {
                    val defaultLocale =
                        systemLanguagesWithRegion.getFirstMatch(formattedLanguages)

                    val result = defaultLocale?.language
                    // An English match is kept only if "en" is itself listed; otherwise the
                    // supported tags are matched against the locales from
                    // Locale.getAvailableLocales, in that order.
                    if (result == "en") {
                        // use the matched locale if en is supported
                        if (supportedDeviceLanguages.isNotEmpty() &&
                            supportedDeviceLanguages.indexOfFirst { it[0] == "en" } >= 0
                        ) {
                            defaultLocale
                        } else {
                            val allLocales = LocaleListCompat.wrap(LocaleList(
                                *Locale.getAvailableLocales()))
                            allLocales.getFirstMatch(formattedLanguages)
                        }
                    } else defaultLocale
                }
            }
            ) ?: return context

        // When nothing matched, the method has already returned the context unchanged. The default
        // set here is process-wide and stays even if the check below returns early.
        Locale.setDefault(prioritizedLocale)

        // skip if configuration already matches
        if (context.getResources().getConfiguration().getLocales()
                .get(0) == prioritizedLocale
        ) return context

        // A fresh Configuration carries only the locale, so the new context overrides just that.
        return context.createConfigurationContext(
            Configuration().apply {
                setLocale(prioritizedLocale)
            })
    }
}
