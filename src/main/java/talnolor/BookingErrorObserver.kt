package talnolor

import android.widget.Toast
import androidx.fragment.app.Fragment
import de.talnolor.android.R

/** Shows a toast when a booking call of the screen's view model has failed. */
class BookingErrorObserver(private val fragment: Fragment) {
    operator fun invoke(unit: kotlin.Unit) {
        Toast.makeText(fragment.requireContext(), R.string.haf_msp_generic_error, Toast.LENGTH_SHORT).show()
    }
}
