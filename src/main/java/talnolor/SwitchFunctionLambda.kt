/*
 * Applies one of two unrelated actions to its untyped argument: it passes a holder's state value
 * to the default handler, or it declares serial descriptor elements.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Fasst zwei Funktionen zusammen; [id] wählt die auszuführende aus.
 */
class SwitchFunctionLambda(private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // With id 0 the argument must be a ValueHolder, or the cast throws.
                val holder = value as ValueHolder
                ValueHandler.DEFAULT.handle(holder.state.value)
            }
            else -> {
                // Every id other than 0 ends up here and needs a ClassSerialDescriptorBuilder.
                val builder = value as ClassSerialDescriptorBuilder
                builder.element("type", TypeSerializer.descriptor)
                builder.element("value", ValueSerializer.descriptor)
            }
        }
    }
}
