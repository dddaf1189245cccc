package talnolor

import android.widget.CompoundButton

/**
 * Forwards the checked state of a compound button to [onToggle].
 *
 * @param onToggle Receives the new checked state.
 */
internal class CheckedChangeDelegate(
    private val onToggle: (Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the new state is forwarded, so the callback cannot tell which button changed.
        onToggle(isChecked)
    }
}
