/*
 * Holds the arguments of a TimePickerContent call and replays that call with them when it is
 * invoked with a Composer.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class TimePickerContentLambda(
    val modifier: Modifier,
    val color: Color,
    val onValueChange: (Int) -> Unit,
    val state: PickerState,
    val style: PickerStyle,
    val layout: PickerLayout,
    val mode: PickerMode,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 1 is forced on in the recorded changed flags, e.g. changed 4 becomes 5; the incoming
        // changedFlags is not used.
        TimePickerContent(
            modifier,
            color,
            onValueChange,
            state,
            style,
            layout,
            mode,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
