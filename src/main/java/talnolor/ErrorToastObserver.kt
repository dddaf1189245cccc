/*
 * Shows a toast with a resource error string in the view's context on each change; the Unit value
 * carries no data.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

class ErrorToastObserver(private val view: View) :
    ValueObserver<Unit> {
    override fun onChanged(value: Unit) {
        UiUtils.showToast(
            view.context,
            view.resources.getString(R.string.haf_xbook_error_operation),
            1
        )
    }
}
