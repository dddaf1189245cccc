/*
 * Content lambda that shows toggle content with its enabled flag and dismiss callback.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ToggleContentLambda(
    val enabled: Boolean,
    val onDismiss: () -> Unit,
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used here; BitMixer.mixBits(1) is passed instead.
        ToggleContent.show(enabled, onDismiss, composer, BitMixer.mixBits(1))
    }
}
