/*
 * Replays a ComposableUtils.render call with the captured source and config, ignoring the incoming
 * changed value and passing stringId with bit 0 set through BitMixer.mixBits.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

class RenderLambda(
    private val source: RenderSource,
    private val config: RenderConfig,
    private val stringId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposableUtils.render(this.source, this.config, composer, BitMixer.mixBits(stringId or 1))
    }
}
