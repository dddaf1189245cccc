package talnolor

import android.view.View

class ShowDialogClickListener2(@JvmField val fragment: TrainSearchFragment, @JvmField val dataModel: DateModel?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws NullPointerException when clicked without a date model.
        val dataModel = this.dataModel!!
        val context = fragment.requireContext()
        val listener = DateSelectionListener(fragment)
        val dialog = DatePickerPopup(context, dataModel, listener)
        dialog.show()
    }
}
