/*
 * Dispatches view clicks according to the action code.
 */
package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import com.siemens.sdk.flow.poi.presentation.standard.PoiFragment

// The action selects which fragment's click handling runs.
class OnClickAction(private val fragment: Fragment, private val action: Int) : View.OnClickListener {

	override fun onClick(view: View) {
		when (action) {
			// Code 0 shows the login fragment's connect dialog, which must be non-null, and any
			// other code goes to the POI maps handler; a fragment that doesn't match its code
			// fails the cast.
			0 -> {
				val dialog = (fragment as LoginFragment).mTConnectDialog!!
				dialog.show()
			}
			else -> PoiFragment.onMapsButtonClicked(fragment as PoiFragment, view)
		}
	}
}
