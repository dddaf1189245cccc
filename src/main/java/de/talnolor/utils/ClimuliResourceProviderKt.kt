@file:JvmName("ClimuliResourceProviderKt")

package de.talnolor.utils

import android.content.Context
import talnolor.ComposeUtils
import talnolor.LocalizedResourceResolver

fun getClimuliResourceProvider(context: Context): LocalizedResourceResolver {
    val stringResolver = ClimuliStringResolver(context)
    val settingsResolver = ClimuliSettingsResolver(context)
    // The string and settings resolvers are combined into one formatter for the given context.
    return ComposeUtils.createFormatter(context, stringResolver, settingsResolver)
}
