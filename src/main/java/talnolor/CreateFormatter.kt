package talnolor

import android.content.Context
import de.talnolor.utils.ClimuliSettingsResolver

/**
 * The resolver of resolvable texts and colours for context: strings from stringResolver, numbers
 * and units as settingsResolver says. Uses the first configured locale only.
 */
fun createFormatter(context: Context, stringResolver: AndroidResourceProvider, settingsResolver: ClimuliSettingsResolver): LocalizedResourceResolver {
    val locale = context.resources.configuration.locales[0]
    val mt = LocaleHolder(locale)
    return LocalizedResourceResolver(stringResolver, mt, settingsResolver)
}
