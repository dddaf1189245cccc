/*
 * Applies the argument to target according to kind: kind 0 sets a View's enabled state, and any
 * other kind passes a JsonBuilder to target as a function.
 */
package talnolor

import kotlin.Unit
import android.view.View

class SwitchFunction4(@JvmField val kind: Int, @JvmField val target: Any?) : UnaryFunction<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // A null argument leaves the view unchanged.
                val enabled = p0 as Boolean?
                if (enabled != null) {
                    (target as View).isEnabled = enabled
                }
            }

            else -> {
                val value = p0 as JsonBuilder
                (target as UnaryFunction<JsonBuilder, Unit>).invoke(value)
            }
        }
    }
}
