/*
 * Fills placeholders in URLs. Config placeholders written as __KEY__ are resolved through
 * getConfigValue. Named placeholders may appear as $(name), %(name) or {name}, and all three forms
 * are replaced alike. The tile coordinate and scale helpers build on that replacement.
 */
@file:JvmName("UrlPlaceholders")

package talnolor

import android.content.Context

import de.talnolor.app.MainConfig

/**
 * Replaces each __KEY__ placeholder in the url with the configured value for KEY.
 */
fun replaceConfigPlaceholders(url: String): String {
    var result = url
    // The captured key is made of alphanumeric runs joined by single underscores, so __GIS_HOST__
    // yields the key GIS_HOST.
    val pattern = "__((?:[A-Za-z0-9]+_)*[A-Za-z0-9]+)__".toRegex()
    pattern.findAll(url)
        .forEach { matchResult ->
            val key = matchResult.groupValues.getOrNull(1)
            // Placeholders without a configured value stay in the result unchanged.
            key?.let { getConfigValue(it) }?.let { value ->
                result = result.replace(matchResult.value, value)
            }
        }
    return result
}

fun replaceNumberPlaceholder(value: Int, url: String, placeholder: String): String {
    return replacePlaceholder(url, placeholder, value.toString())
}

fun replacePlaceholder(url: String, placeholder: String, replacement: String): String {
    return url
        .replace("$($placeholder)", replacement)
        .replace("%($placeholder)", replacement)
        .replace("{$placeholder}", replacement)
}

fun replaceScalePlaceholder(url: String, isHdp: Boolean): String {
    return replacePlaceholder(url, "scale", replacement = if (isHdp) "2" else "1")
}

fun replaceTilePlaceholders(x: Int, y: Int, z: Int, url: String): String {
    return replaceNumberPlaceholder(
        z,
        replaceNumberPlaceholder(y, replaceNumberPlaceholder(x, url, "x"), "y"),
        "z",
    )
}

fun Layer.resolveTileUrl(isHdp: Boolean): String {
    val url = if (isHdp) getRetinaUrl() else getUrl()
    return if (url != null) {
        replaceConfigPlaceholders(url)
    } else {
        ""
    }
}

/**
 * Values are looked up in ConfigHosts.values first, then in MainConfig, and then, for two keys
 * only, again under a second key. Any other miss yields null.
 */
fun getConfigValue(key: String): String? {
    return ConfigHosts.values[key]
        ?: MainConfig.instance.getString(key)
        ?: when (key) {
            // Falls back to the BASE_ prefixed key
            "GISHOST" -> "BASE_GISHOST"
            "HAITI" -> "BASE_HAITI"
            else -> null
        }?.let { newKey ->
            getConfigValue(newKey)
        }
}

fun containsPlaceholder(url: String, placeholder: String): Boolean =
    url.contains("$($placeholder)") || url.contains("%($placeholder)") || url.contains("{$placeholder}")

fun isHighDensity(context: Context): Boolean =
    context.resources.displayMetrics.density >= 2

fun containsScalePlaceholder(url: String): Boolean =
    containsPlaceholder(url, "scale")

/**
 * Rewrites the $(x) and %(x) forms of each coordinate into the {x} form, so $(z) becomes {z},
 * while an existing {z} is replaced with itself.
 */
fun toTemplatePlaceholders(url: String): String {
    return replacePlaceholder(
        replacePlaceholder(replacePlaceholder(url, "x", "{x}"), "y", "{y}"),
        "z",
        "{z}",
    )
}
