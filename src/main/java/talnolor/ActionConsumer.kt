/*
 * Adapts an ActionInvoker to a Consumer, invoking it once on each accept call.
 */
package talnolor

import java.util.function.Consumer

class ActionConsumer(private val action: ActionInvoker) : Consumer<Unit> {
    override fun accept(it: Unit) {
        action.invoke()
    }
}
