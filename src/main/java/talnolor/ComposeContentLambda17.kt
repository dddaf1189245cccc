/*
 * Composable content that shows an IconButton whose click handler is a DismissLambda over the
 * given dialog, kept in the composer's remembered slot.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class ComposeContentLambda17(private val callback: DismissableDialog<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, `$changed`: Int) {
        // A value of 2 in the low two bits means the parameters are unchanged, so the group is
        // skipped when the composer allows it.
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembers the click handler for as long as the dialog stays the same
            val callbackChanged = composer.changed(callback)
            var vm = composer.rememberedValue()
            // Composer.Empty means no handler was stored yet.
            if (callbackChanged || vm === Composer.Empty) {
                vm = DismissLambda(callback)
                composer.updateRememberedValue(vm)
            }
            @Suppress("UNCHECKED_CAST")
            IconButton(vm as () -> Unit, null, false, null, ComposableSingletons.content, composer, 196608, 30)
        }
    }
}
