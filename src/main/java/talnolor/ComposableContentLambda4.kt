/*
 * Wraps the captured row arguments in a two-argument lambda that forwards them, in order, to
 * SelectableRows.SelectableRow with the given composer.
 */
package talnolor

import androidx.compose.ui.d
import kotlin.jvm.internal.Lambda

class ComposableContentLambda4(
    val state: ComposeModifierSource,
    val enabled: Boolean,
    val onClick: NoArgFunction<Unit>,
    val content: ComposableFunction,
    val modifier: d,
    val visible: Boolean,
    val trailing: ComposableFunction,
    val selected: Boolean,
    val style: DesignSystemColorsSet,
    val colors: SuspendPredicate,
    val flags: Int,
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {
    override fun invoke(
        composer: Any?,
        changedFlags: Any?,
    ): Any? {
        // A composer that is not a Composer fails this cast with ClassCastException.
        val castComposer = composer as Composer
        val changed = (changedFlags as Number).toInt()
        // The lowest bit of flags is always set before mixing; for example, flags 4 becomes 5.
        SelectableRows.SelectableRow(
            state,
            enabled,
            onClick,
            content,
            modifier,
            visible,
            trailing,
            selected,
            style,
            colors,
            castComposer,
            BitMixer.mixBits(flags or 1),
        )
        return Unit
    }
}
