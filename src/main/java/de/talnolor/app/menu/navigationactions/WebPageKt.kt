/*
 * Resolves a URL for a key in this order: the app config URL, then a string resource of that name,
 * then the string for defaultResId; system parameters are then substituted.
 */
@file:JvmName("WebPageKt")

package de.talnolor.app.menu.navigationactions

import android.content.Context

import androidx.annotation.StringRes

import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.getStringOrNull
import de.talnolor.utils.UrlUtils

import talnolor.TalnolorAppConfig

fun makeUrl(context: Context, urlKey: String?, @StringRes defaultResId: Int = 0): String {
    val url = urlKey?.let { TalnolorAppConfig.instance.getUrl(it) }
        ?: context.getResourceStringByName(
            urlKey,
            context.getStringOrNull(defaultResId)
        )
    // Fails with an IllegalArgumentException that names the key and resource id when no source
    // yields a URL.
    requireNotNull(url) { "URL not defined: key '$urlKey', resId $defaultResId" }
    return UrlUtils.replaceSystemParams(context, url)
}
