/*
 * Opens a travel date dialog preset to the stored date when clicked, with the selection delivered
 * to a listener bound to the train search fragment.
 */
package talnolor

import android.view.View
import kotlinx.datetime.LocalDate

class ShowDateDialogClickListener(@JvmField val fragment: TrainSearchFragment, @JvmField val dataModel: LocalDate?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dataModel = this.dataModel!!
        val context = fragment.requireContext()
        val listener = DateSelectionListener(fragment)
        val dialog = TravelDateDialog(context, dataModel, listener)
        dialog.showDialog()
    }
}
