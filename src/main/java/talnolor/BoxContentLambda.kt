/*
 * Renders progress content for a ProgressModel inside a Compose composer, choosing between two
 * layouts based on the packed size value. When size is specified, it builds a column node whose
 * modifier is derived from the two values read out of size, arranges it at the start or the end
 * according to alignEnd, and emits the content inside it. Otherwise it emits the content directly
 * on the caller's modifier. In both branches, the callback that wraps state is kept in a composer
 * slot.
 */
package talnolor

import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.c

public class BoxContentLambda(
    private val size: Long,
    private val alignEnd: Boolean,
    private val modifier: Modifier,
    private val state: ProgressModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The first argument is the lowest bit of changed, and the second is false only when the
        // two low bits equal 2. For example, changed=2 gives false and changed=3 gives true. When
        // the check returns false, D() is called and nothing is emitted.
        if (!composer.p(changed and 1, (changed and 3) != 2)) {
            composer.D()
            return
        }
        val empty = Composer.Empty
        val size = size
        val alignEnd = alignEnd
        val modifier = modifier
        val state = state
        // 9205357640488583168L is the packed "unspecified" value (both halves NaN)
        if (size != 9205357640488583168L) {
            composer.L(-837626688)
            val arrangement = if (alignEnd) ComposeAlignment.Companion.end else ComposeAlignment.Companion.start
            val offsetX = pb4.b(size)
            val offsetY = pb4.a(size)
            // Derives the wrapping modifier from modifier and the two values read from size, with
            // the remaining arguments passed as fixed constants.
            val paddedModifier = g.l(modifier, offsetX, offsetY, 0.0f, 0.0f, 12)
            val measurePolicy = ComposeColumnLayout.measurePolicy(arrangement, LayoutAlignment.Companion.vertical, composer, 0)
            val density = composer.G()
            val localMap = composer.n()
            val materialized = c.c(paddedModifier, composer)
            val factory = ComposeNodes.rootKey
            // A null result from i() triggers invalidApplier before the node work starts.
            if (composer.i() == null) {
                ComposeRuntimeCheck.invalidApplier()
            }
            composer.C()
            if (composer.e()) {
                composer.z(factory)
            } else {
                composer.o()
            }
            ValueUpdater.set(composer, ComposeNodes.measurePolicyAction, measurePolicy)
            ValueUpdater.set(composer, ComposeNodes.insetsAction, localMap)
            val setHash = ComposeNodes.noOpAction
            // The hash action runs when e() is true or when the stored slot value differs from
            // density, so an unchanged density skips it.
            if (composer.e() || composer.w() != density) {
                ComposerHelper.applyKeyHash(density, composer, density, setHash)
            }
            ValueUpdater.set(composer, ComposeNodes.modifierAction, materialized)
            val innerModifier = Modifier.Companion
            val model = state
            // The ProgressLambda is rebuilt and stored with q() only when y() reports a changed
            // model or the slot still holds Composer.Empty. Otherwise the cached callback is
            // reused.
            val stateChanged = composer.y(model)
            var nextSlot = composer.w()
            if (stateChanged || nextSlot == empty) {
                nextSlot = ProgressLambda(model)
                composer.q(nextSlot)
            }
            @Suppress("UNCHECKED_CAST")
            ComposeHelpers.progressContent(6, innerModifier, composer, nextSlot as Function0<Unit>, alignEnd)
            composer.r()
            composer.F()
        } else {
            // With an unspecified size there is no wrapping node, and the content receives the
            // caller's modifier and flag 0 instead of 6.
            composer.L(-836697680)
            val stateChanged = composer.y(state)
            var nextSlot = composer.w()
            if (stateChanged || nextSlot == empty) {
                nextSlot = DefaultProgressLambda(state)
                composer.q(nextSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = nextSlot as Function0<Unit>
            ComposeHelpers.progressContent(0, modifier, composer, callback, alignEnd)
            composer.F()
        }
    }
}
