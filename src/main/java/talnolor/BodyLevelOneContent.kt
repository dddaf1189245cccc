/*
 * Renders NetworkMapContent from two integer states as a composable body lambda. The composer's
 * changed bitmask decides whether the body runs or skips to the group end. A replace group holds
 * the remembered StateUpdater callback, so the callback is rebuilt only when the state holder
 * instance changes.
 */
package talnolor

import androidx.compose.runtime.Composer

class BodyLevelOneContent(
    private val stateHolder: NetworkMapScreen,
    private val firstValue: MutableState<Int>,
    private val secondValue: MutableState<Int>,
) : Function3<BodyScope, Composer, Int, Unit> {
    override fun invoke(
        bodyScope: BodyScope,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // If the caller left these bits unset, the composer compares bodyScope: 4 marks it
        // changed, 2 unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(bodyScope)) 4 else 2)
        }

        if ((changed and 0x13) != 18 || !composer.skipping) {
            val acceptableError = firstValue.value
            val alphaRange = secondValue.value
            composer.startReplaceGroup(5004770)
            val stateAdapter: Any = stateHolder
            val shouldUpdate = composer.changedInstance(stateAdapter)
            var accept = composer.rememberedValue()
            // The updater is recreated when the holder instance differs from the last composition
            // or nothing is remembered yet.
            if (shouldUpdate || accept == Composer.Empty) {
                accept = StateUpdater(stateHolder)
                composer.updateRememberedValue(accept)
            }

            composer.endReplaceGroup()

            NetworkMapContent(
                bodyScope, null, acceptableError, alphaRange, accept as Function1<*, *>, composer, changed and 0xe
            )


        } else {
            composer.skipToGroupEnd()
        }
    }
}
