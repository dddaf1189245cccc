package talnolor

import android.text.Spanned
import androidx.lifecycle.Observer

/**
 * Shows the formatted request time on the date/time button.
 */
class SpannedTextObserver(private val fragment: StationTableRequestFragment) : Observer<Spanned> {
    override fun onChanged(value: Spanned) {
        fragment.dateTimeButton?.setText(value)
    }
}
