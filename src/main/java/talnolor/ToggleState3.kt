/*
 * Holds toggle state written through the interface: the enabled flag, the change callback and the
 * content. Only the enabled flag is read back. The callback is only stored here, never called.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ToggleState3 : ToggleProperties {
    var enabled = false
    var onChange: ((EnterExitScope) -> Unit)? = null

    var content: Lambda<*>? = null

    var slotB: ConnectionRepository? = null
    var slotC: ConnectionRepository? = null
    var slotD: ConnectionRepository? = null
    var slotE: ConnectionRepository? = null
    var slotF: ConnectionRepository? = null
    var slotG: ConnectionRepository? = null
    var slotH: ConnectionRepository? = null
    var slotI: ConnectionRepository? = null

    override fun updateEnabled(value: Boolean) {
        enabled = value
    }

    override fun updateOnChange(callback: (EnterExitScope) -> Unit) {
        onChange = callback
    }

    override fun currentEnabled(): Boolean {
        return enabled
    }

    override fun updateContent(value: ContentLambda) {
        content = value
    }
}
