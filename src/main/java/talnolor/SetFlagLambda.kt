/*
 * Turns layer clipping on only when reverse is false and the condition holds; when reverse is set,
 * the condition is never called.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SetFlagLambda(
    private val condition: NoArgFunction<Boolean>,
    private val reverse: Boolean
) : Lambda<Any>(1), UnaryFunction<Any, Any> {
    override fun invoke(element: Any): Any {
        (element as LayerProperties).setClip(!reverse && condition())
        return Unit
    }
}
