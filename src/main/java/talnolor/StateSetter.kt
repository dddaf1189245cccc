/*
 * Casts the value to Boolean and stores it in the Compose state; null or non-Boolean input throws.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState

internal class StateSetter(
    private val state: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val value = value as Boolean
        state.value = value
    }
}
