/*
 * Stores the arguments of one ComposableUtils.render call and replays them when invoked. The Int
 * argument is ignored, and the stored mask gets its lowest bit set before ComposeFlags.update.
 */
package talnolor

class ModifiedComposableLambda(
    private val modifier: androidx.compose.ui.d,
    private val style: ItemStyle,
    private val state: ItemState,
    private val changed: Int
) : Function2<ComposerHandle?, Int, Unit> {
    override fun invoke(composer: ComposerHandle?, ignoredFlags: Int) {
        ComposableUtils.render(
            modifier = modifier,
            style = style,
            state = state,
            composer = composer,
            changed = ComposeFlags.update(changed or 1)
        )
    }
}
