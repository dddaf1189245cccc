/*
 * Shows the xbook operation error string as a toast in the fragment's context each time the
 * observed Unit value is emitted.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.UiUtils

class XBookErrorObserver(val fragment: NextbikeBookingDetailsFragment): ValueObserver<kotlin.Unit> {

    override fun onChanged(data: kotlin.Unit) {
        UiUtils.showToast(
            fragment.context,
            fragment.resources.getString(R.string.haf_xbook_error_operation),
            1
        )
    }
}
