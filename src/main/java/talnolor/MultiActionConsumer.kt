/*
 * Single-argument callback whose case is picked by `$Module`, with `$Date` and `$Page` cast
 * differently per case. Case 0 stores a LocalDate in Compose state and passes it on; case 1 posts
 * the argument to MediatorLiveData; any other value updates a time button.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MediatorLiveData
import kotlin.Unit


import java.time.format.DateTimeFormatter
import de.talnolor.android.R
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.getTimeString
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

class MultiActionConsumer(
    val `$Module`: Int,
    val `$Date`: Any?,
    val `$Page`: Any?,
) : UnaryFunction<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (`$Module`) {
            // State is set before the callback, so the callback sees the new date.
            0 -> {
                val value = p1 as LocalDate
                (`$Page` as MutableState<LocalDate?>).value = value
                (`$Date` as UnaryFunction<LocalDate, *>).invoke(value)
                return Unit
            }

            1 -> {
                // A null argument is replaced by `$Page`, the default value posted.
                val value =
                    when (p1 == null) {
                        (true) ->
                            `$Page`
                        else ->
                            p1
                    }
                (`$Date` as MediatorLiveData<Any?>).postValue(value)
                return Unit
            }

            else ->
                {
                    val date = p1 as LocalTime?
                    val timeField = `$Date` as DateTimeButton?
                    if (timeField != null) {
                        // With a button present the time must be non-null, or `!!` throws.
                        val page = `$Page` as TrainSearchFragment
                        val timeStr = date!!.getTimeString(page.requireContext())
                        timeField.setText(timeStr)
                        timeField.contentDescription = page.getString(R.string.haf_descr_time_prefix) + " " + date.getTimeString(page.requireContext())
                        // Replaces any earlier listener with one bound to this time.
                        timeField.setOnClickListener(ShowDialogClickListener(page, date))
                    }
                    return Unit
                }
        }
    }
}
