package de.talnolor.shortcuts

import java.util.UUID

/**
 * The kinds of dynamic launcher shortcut the app offers; a shortcut's extras and the stored
 * shortcut candidates name their kind by the constant's name.
 */
enum class ShortcutType {
    CONNECTION,
    STATION_TABLE,
    TAKE_ME_THERE;

    companion object {
        /** The launcher id of a shortcut: the same key always gives the same id. */
        @JvmStatic
        fun createId(key: String): String = UUID.nameUUIDFromBytes(key.toByteArray()).toString()
    }
}
