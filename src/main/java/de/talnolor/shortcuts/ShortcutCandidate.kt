package de.talnolor.shortcuts

import java.util.Date

/**
 * A shortcut the app may offer, stored in the ShortcutCandidate table: identified by systemId
 * (the launcher's shortcut id), unique by type and key, with the payload that opens it.
 */
class ShortcutCandidate(
    val systemId: String,
    val type: ShortcutType,
    val key: String,
) {
    var payload: String? = null
    var registered: Boolean = false
    var priority: Int = 0
    var lastUsage: Date? = null
}
