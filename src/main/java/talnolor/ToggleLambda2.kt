/*
 * Callback that reports the opposite of the captured value; for example, true calls
 * onToggle(false).
 */
package talnolor

import kotlin.Unit

internal class ToggleLambda2(
    private val onToggle: (Boolean) -> Unit,
    private val value: Boolean
) : () -> Unit {
    override operator fun invoke() {
        onToggle(!value)
    }
}
