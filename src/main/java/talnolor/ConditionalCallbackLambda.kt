/*
 * One-argument callback that calls the node's onClick only while the node is enabled, and always
 * returns the unit result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ConditionalCallbackLambda(@JvmField val node: ClickableNode) : Lambda<Any?>(1), UnaryFunction {
    override fun invoke(event: Any?): Any? {
        val listenerEvent = (event as ZeroChecker).packedValue
        node.also {
            if (it.enabled) {
                it.onClick.invoke()
            }
        }
        return UnitResult.INSTANCE
    }
}
