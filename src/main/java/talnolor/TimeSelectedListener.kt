/*
 * Shows a toast with the picked time, formatted by formatTime using the 24-hour flag.
 */
package talnolor

import android.content.Context

class TimeSelectedListener(private val context: Context, private val use24Hour: Boolean) :
    (SelectedTime) -> Unit {
    override fun invoke(time: SelectedTime) {
        ToastUtils.show(context, "time selected " + time.formatTime(context, use24Hour))
    }
}
