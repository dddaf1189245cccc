/*
 * Type 0 writes a Boolean argument to SettingsStore.instance; any other type sets property o on a
 * SemanticsScope argument. Both return Unit, and a mismatched argument throws ClassCastException.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties

import kotlin.Unit

public class SettingsLambda(val type: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        return when (type) {
            0 -> {
                SettingsStore.instance.setValue(argument as Boolean)
                Unit
            }
            else -> {
                (argument as SemanticsScope).set(SemanticsProperties.o, Unit)
                Unit
            }
        }
    }
}
