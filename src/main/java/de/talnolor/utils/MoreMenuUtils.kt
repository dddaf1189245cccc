package de.talnolor.utils

import kotlinx.serialization.json.Json
import talnolor.MenuItemConfig
import talnolor.MoreMenuConfig

/**
 * Parse a list of menu items from the json string.
 * This will throw an exception if the json string does not fit the expected format.
 */
fun parseMenuItemList(jsonString: String): List<MenuItemConfig> {
    // The result type is inferred from the return type, so this decodes into a list of
    // MenuItemConfig.
    return Json.decodeFromString(jsonString)
}

/**
 * Parse the more screen config from the json string.
 * This will throw an exception if the json string does not fit the expected format.
 */

fun parseMoreScreenConfig(jsonString: String): MoreMenuConfig {
    return Json.decodeFromString(jsonString)
}
