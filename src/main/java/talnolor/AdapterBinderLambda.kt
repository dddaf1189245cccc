/*
 * Composable callback that ignores its incoming flags and draws TariffIcon with the stored
 * presenter and state.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AdapterBinderLambda(
    private val presenter: TextStyle2,
    private val state: ComposableLambda2,
    changed: Int,
): Lambda<Unit>(2), Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The dirty mask comes from updateChangedFlags(49), not from the changed argument.
        TariffIcon(tint = presenter, priority = state, `$composer` = composer, `$dirty` = updateChangedFlags(49))
    }
}
