/*
 * Calls ComposableUtils.content with the stored modifier and composer, using flags with bit 0 set
 * and passed through BitMixer.mix; changed is ignored.
 */
package talnolor

import androidx.compose.ui.d
import kotlin.jvm.internal.Lambda

class ModifierContentLambda2(
    val modifier: d,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit>{

    override fun invoke(composer: Composer?, changed: Int) {
        val updatedFlags: Int = BitMixer.mix(this.flags or 1)
        ComposableUtils.content(this.modifier, composer, updatedFlags)
    }
}
