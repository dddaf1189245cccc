/*
 * Fills an optional date button from a chosen date: short visible text, a spoken description, and
 * a click listener built from the fragment and that same date.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.getDateString
import kotlinx.datetime.LocalDate

class DateButtonBinder(val button: DateTimeButton?, val fragment: TrainSearchFragment) :
    (LocalDate) -> kotlin.Unit {
    /**
     * Does nothing when button is null. requireContext throws if the fragment is not attached at
     * call time.
     */
    override fun invoke(p1: LocalDate) {
        button?.apply {
            setText(p1.getDateString(fragment.requireContext(), DateFormatType.SHORT, true))
            // The description uses the DESCRIPTION format with the last flag false, which differs
            // from the SHORT format used for the visible text.
            contentDescription = fragment.getString(R.string.haf_descr_date_prefix) + " " +
                p1.getDateString(fragment.requireContext(), DateFormatType.DESCRIPTION, false)
            setOnClickListener(ShowDateDialogClickListener(fragment, p1))
        }
    }
}
