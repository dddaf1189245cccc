/*
 * Captures the arguments of one dial content call so the composer can run it again. The stored
 * flags are passed with the low bit set, through a bit mixer.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class RotatingDialRestartLambda(
    @JvmField val dial: RotatingDial,
    @JvmField val modifier: Modifier.Companion,
    @JvmField val state: DialState,
    @JvmField val enabled: Boolean,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        RotatingDialKt.RotatingDialContent(dial, modifier, state, enabled, composer, BitMixer.mixBits(changedFlags or 1))
    }
}
