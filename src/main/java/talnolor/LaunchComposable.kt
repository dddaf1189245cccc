/*
 * Composable that renders a LaunchButton whose click calls callback with args; the click handler
 * is remembered and rebuilt only when the args array instance changes.
 */
package talnolor

class LaunchComposable(
    val callback: ArgsCallback,
    val args: Array<Any?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val args = args
            val argsChanged = composer.changedInstance(args)
            var onClick = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition creates the
            // handler.
            if (argsChanged || onClick === Composer.Empty) {
                onClick = ArgsCallbackInvoker(callback, args)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            LaunchButton(onClick as () -> Unit, null, null, 0L, 0L, null, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
