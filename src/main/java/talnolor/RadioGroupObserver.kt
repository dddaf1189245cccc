/*
 * Keeps a RadioGroup in step with the option store each time the observed value changes. Depending
 * on the option's constraint mode, it either enables or disables the buttons or shows or hides the
 * container. It then checks the button that the resolver finds for the stored value.
 */
package talnolor

import android.view.View
import android.widget.RadioGroup
import androidx.core.view.children
import de.talnolor.utils.ViewUtils

public class RadioGroupObserver(
    val viewModel: MapRegion,
    val radioGroup: RadioGroup,
    val fieldsHolder: OptionsUiBuilder,
    val container: View,
    val resolver: ChoiceList
    ) : ValueObserver<MapItem>{

    override fun onChanged(it: MapItem) {
        if (viewModel.constraintDisablesOption) {
            radioGroup.children.forEach { child ->
                ViewUtils.setEnabled(
                    child,
                    viewModel.isEnabled(
                        fieldsHolder.optionStore
                    )
                )
            }
            if (!viewModel.isEnabled(
                    fieldsHolder.optionStore
                )
            ) {
                // A disabled option leaves no button checked and skips the selection step.
                radioGroup.check(View.NO_ID)
                return
            }
        } else {
            ViewUtils.setVisible(
                container,
                viewModel.isVisible(
                    fieldsHolder.optionStore
                )
            )
        }
        val res=
                resolver.indexOf2(
                        fieldsHolder.optionStore.get(resolver.key))
        // A negative result keeps the current check.
        if (res >= 0) {
            radioGroup.check(res)
        }

    }
}
