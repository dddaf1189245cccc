/*
 * Builds a suspend block that animates from 0 to value. At each step it passes the change since
 * previousValue to d and adds d's result back onto previousValue.
 */
package talnolor

import kotlin.jvm.internal.Ref

fun animateScrollByBlock(
    value: Float,
    animationSpec: xl5,
    previousValue: Ref.FloatRef,
): suspend k2f.() -> Unit = {
    vng.c(0.0f, value, animationSpec) { currentValue, _ ->
        previousValue.element += d(currentValue - previousValue.element)
    }
}
