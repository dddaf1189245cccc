/*
 * Stores the arguments for a ToggleContent call and replays it when invoked. The incoming changed
 * value is ignored in favour of the stored flags with 1 ORed in.
 */
package talnolor

import androidx.compose.ui.Modifier

class ContentLambda19(
    val isEnabled: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val isChecked: Boolean,
    val colors: CheckboxColors,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ToggleContent(isEnabled, onClick, modifier, isChecked, colors, composer, updateChangedFlags(changedFlags or 1))
    }
}
