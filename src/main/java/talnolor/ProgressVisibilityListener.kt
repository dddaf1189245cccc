package talnolor

import android.widget.Button
import android.widget.ProgressBar
import de.talnolor.utils.ViewUtils

/**
 * This listener controls the visibility of the [button] and the
 * [progressBar] depending on the given [Boolean] value.
 * If the value is true, only the progressBar is visible.
 * Otherwise, only the button is visible.
 */
class ProgressVisibilityListener(
    val button: Button,
    val progressBar: ProgressBar,
) : UnaryFunction<Boolean?, UnitValue> {
    override fun invoke(input: Boolean?): UnitValue {
        // A null input counts as false, so the button shows and the progress bar hides.
        val visible = input == true
        ViewUtils.setVisible(button, !visible)
        ViewUtils.setVisible(progressBar, visible)
        return UnitValue.INSTANCE
    }
}
