/*
 * Composable content lambda that, unless skippable, renders a container with an inverted enabled
 * flag around remembered DepartureArrivalTabsContent content.
 */
package talnolor

class WrapperContentLambda(
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean
) : (WrapperScope, ComposeContext, Int) -> Unit {
    override fun invoke(scope: WrapperScope, composer: ComposeContext, changed: Int) {
        // Bits 0x11 equal to 16 mark the inputs as unchanged; only then may the composer skip.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToEnd()
        } else {
            // the container receives the inverted enabled flag
            val enabledFlag = if (enabled) 1 else 0
            // enabled true gives 1 xor 1 = 0, and false gives 0 xor 1 = 1.
            ContentContainers.Container(null, enabledFlag xor 1, ComposableLambdas.rememberLambda(-93936775, DepartureArrivalTabsContent(this.onCheckedChange, this.enabled), composer), composer, 384)
        }
    }
}
