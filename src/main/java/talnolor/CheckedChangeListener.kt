/*
 * Forwards each checked-state change of a compound button to the callback as its only argument.
 */
package talnolor

import android.widget.CompoundButton

class CheckedChangeListener(val callback: (Any?) -> Any?) : CompoundButton.OnCheckedChangeListener{
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		callback(isChecked)
	}
}
