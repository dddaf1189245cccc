/*
 * Turns the picker's fragment result into a LocalDateTime and a direction for
 * DateTimeSelectedListener.
 */
package talnolor

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.JsonParcel
import kotlinx.datetime.LocalDateTime

/**
 * Reads the answer of the date/time picker ("ARG_SELECTED_DATETIME", "ARG_IS_DEPARTURE") and
 * hands it on.
 */
class DateTimeResultListener(private val listener: DateTimeSelectedListener) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing parcel gives null, which is passed on as the request time.
        val dateTime = BundleCompat.getParcelable(result, "ARG_SELECTED_DATETIME", JsonParcel::class.java)
            ?.unwrap(LocalDateTime.serializer())
        // A result without a direction counts as departure.
        listener.onDateTimeSelected(dateTime, result.getBoolean("ARG_IS_DEPARTURE", true))
    }
}
