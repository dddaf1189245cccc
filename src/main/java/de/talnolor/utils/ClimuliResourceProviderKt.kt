@file:JvmName("ClimuliResourceProviderKt")

package de.talnolor.utils

import android.content.Context
import talnolor.LocaleHolder
import talnolor.LocalizedResourceResolver

fun Context.getClimuliResourceProvider(): LocalizedResourceResolver {
    val stringResolver = ClimuliStringResolver(this)
    val settingsResolver = ClimuliSettingsResolver(this)
    // The string and settings resolvers are combined into one formatter for this context, in its
    // first configured locale.
    return LocalizedResourceResolver(stringResolver, LocaleHolder(resources.configuration.locales[0]), settingsResolver)
}
