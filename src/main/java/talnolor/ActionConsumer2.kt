/*
 * Adapts a no-argument lambda to a Java Consumer, ignoring the Unit argument.
 */
package talnolor

import java.util.function.Consumer

internal class ActionConsumer2(private val action: () -> Unit) : Consumer<Unit> {
    override fun accept(it: Unit) {
        action()
    }
}
