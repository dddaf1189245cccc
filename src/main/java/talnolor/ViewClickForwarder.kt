/*
 * Forwards each click to the owning dialog's onRadioChecked, passing the clicked view.
 */
package talnolor

import android.view.View

class ViewClickForwarder(val owner: TravelDateDialog) : View.OnClickListener {

    public override fun onClick(v: View) {
        owner.onRadioChecked(v)
    }
}
