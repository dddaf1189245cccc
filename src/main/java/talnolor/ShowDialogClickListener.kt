package talnolor

import android.view.View

/**
 * Click listener which creates and shows a dialog.
 */
class ShowDialogClickListener(fragment: TrainSearchFragment, time: LocalTime2?) :
    View.OnClickListener {
    private val time: LocalTime2?
    private val fragment: TrainSearchFragment

    init {
        this.fragment = fragment
        this.time = time
    }

    override fun onClick(view: View) {
        // Throws if the listener was built with a null time; callers must supply one before a
        // click can happen.
        val selectedTime = time!!
        TimeSelectionDialog(
            fragment.requireContext(),
            selectedTime,
            FragmentTimeListener(fragment)
        )
            .show()
    }
}
