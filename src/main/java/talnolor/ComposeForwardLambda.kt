/*
 * Captures every argument of one ComposeFieldRenderer.render call so that call can be replayed
 * later as a (composer, Int) function. invoke passes the captured values through unchanged, except
 * the two change masks, which go through ComposeFlags.update.
 */
package talnolor

class ComposeForwardLambda(
    private val owner: ComposeFieldRenderer,
    private val label: String,
    private val content: (ComposerHandle, Int) -> Unit,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val shape: FieldShape,
    private val colors: FieldColors,
    private val checked: Boolean,
    private val trailing: (ComposerHandle, Int) -> Unit,
    private val leading: ComposableFunction,
    private val background: ComposableFunction,
    private val style: FieldStyle,
    private val textStyle: FieldTextStyle,
    private val modifier: ComposableFunction,
    private val changed: Int,
    private val changed1: Int,
    private val flags: Int
) : Function2<ComposerHandle?, Int, Unit> {
    /**
     * The incoming Int is ignored. The first mask gets its lowest bit set before update, so
     * changed 4 becomes 5. changed1 is passed to update as it is, and flags is passed untouched.
     */
    override fun invoke(composer: ComposerHandle?, ignoredFlags: Int) {
        owner.render(
            label = label,
            content = content,
            enabled = enabled,
            selected = selected,
            shape = shape,
            colors = colors,
            checked = checked,
            trailing = trailing,
            leading = leading,
            background = background,
            style = style,
            textStyle = textStyle,
            modifier = modifier,
            composer1 = composer,
            changed1 = ComposeFlags.update(changed or 1),
            changed2 = ComposeFlags.update(changed1),
            flags = flags
        )
    }
}
