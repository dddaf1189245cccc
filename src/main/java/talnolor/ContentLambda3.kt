/*
 * Re-runs ComposableUtils.render with the captured model, modifier, content slot and option, using
 * change flags taken from BitMixer.mixBits(1).
 */
package talnolor

class ContentLambda3(
    private val model: ScreenModel,
    private val modifier: androidx.compose.ui.d.a,
    private val content: ContentSlot,
    private val option: Int,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        val changedFlags = BitMixer.mixBits(1)
        val contentSlot = content
        ComposableUtils.render(model, modifier, contentSlot, option, composer, changedFlags)
    }
}
