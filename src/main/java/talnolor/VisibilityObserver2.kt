/*
 * On each PreferenceModel change, shows or hides the container by applying the rule to the
 * builder's option store; the emitted value itself is not read.
 */
package talnolor

import android.view.ViewGroup
import androidx.lifecycle.Observer
import de.talnolor.utils.ViewUtils

class VisibilityObserver2 (val container: ViewGroup, val visibilityRule: HideIfGroup,
                          val viewModel: OptionsUiBuilder)
    : Observer<PreferenceModel> {
    override fun onChanged(vr: PreferenceModel) {
        ViewUtils.setVisible(container, visibilityRule.isVisible(viewModel.optionStore));
    }
}
