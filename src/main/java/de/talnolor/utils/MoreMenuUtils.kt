package de.talnolor.utils

import talnolor.JsonFormat
import talnolor.MenuItemConfig
import talnolor.MoreConfig

/**
 * Parse a list of menu items from the json string.
 * This will throw an exception if the json string does not fit the expected format.
 */
fun parseMenuItemList(jsonString: String): List<MenuItemConfig> {
    // The result type is inferred from the return type, so this decodes into a list of
    // MenuItemConfig.
    return JsonFormat.decodeFromString(jsonString)
}

/**
 * Parse the more screen config from the json string.
 * This will throw an exception if the json string does not fit the expected format.
 */

fun parseMoreScreenConfig(jsonString: String): MoreConfig {
    return JsonFormat.decodeFromString(jsonString)
}
