/*
 * Composable body that runs only when shouldExecute accepts the low bits of the Int argument, and
 * otherwise skips to the group end. When it runs, it provides the current TextStyles button style
 * to content wrapped in a remembered ContentWrapperLambda.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposableContentLambda12(val content: ComposableLambda2) : Lambda<Any>(2),
    TwoArgFunction<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val value2 = p2 as Int
        val uy = p1 as UiComposer
        if (uy.shouldExecute(value2 and 1, value2 and 3 != 2)) {
            TextStyleProvider.provide(
                (uy.consume(DefaultStyles.defaultStyleProvider) as TextStyles).button, TransitUtils.rememberHq(
                    -1567914264, ContentWrapperLambda(content), uy
                ), uy, 48
            )
        } else {
            uy.skipToGroupEnd()
        }
        return Unit
    }
}
