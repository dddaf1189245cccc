package talnolor

internal class RecomposeLambda2(
    private val state: ChooserState,
    private val onDismiss: () -> Unit,
    private val modifier: ContextMenuBuilderLambda,
    private val flags: Int,
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // ChooserContent is re-run with the captured flags, with bit 1 forced on before
        // updateChangedFlags.
        ChooserContent(state, onDismiss, modifier, composer, updateChangedFlags(flags or 1))
    }
}
