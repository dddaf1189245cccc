/*
 * Passes the opposite of the current checked state to the change callback.
 */
package talnolor

import kotlin.Unit

class ToggleLambda(private val receiver: ToggleState) : () -> Unit {
    override fun invoke() {
        this.receiver.onCheckedChange.invoke(!this.receiver.checked)
    }
}
