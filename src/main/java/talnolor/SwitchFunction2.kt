/*
 * A callback whose action depends on control. With 0, it stores the StateValue argument as its
 * holder's current value. With any other value, it describes the semantics receiver using instance
 * as a String.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SwitchFunction2(@JvmField val control: Int, @JvmField val instance: Any) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (control) {
            0 -> {
                val state = argument as StateValue
                ((instance as StateContainer).holder.value as ValueHolder).current = state
            }
            else -> {
                val semantics = argument as SemanticsPropertyReceiver
                SemanticsUtils.describe(semantics, instance as String)
            }
        }
    }
}
