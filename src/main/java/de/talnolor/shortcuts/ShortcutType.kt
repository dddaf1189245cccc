package de.talnolor.shortcuts

/**
 * The kinds of dynamic launcher shortcut the app offers; a shortcut's extras and the stored
 * shortcut candidates name their kind by the constant's name.
 */
enum class ShortcutType {
    CONNECTION,
    STATION_TABLE,
    TAKE_ME_THERE,
}
