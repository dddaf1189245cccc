/*
 * Holds the state of a date-and-time picker dialog, with selectedDateTime as the value that
 * refreshUi pushes into the time picker and date pager. Page changes rebuild selectedDateTime from
 * the page's date and the picker's hour and minute, then refresh the UI; the previous and next
 * buttons step the pager one page at a time. A date click opens a TravelDateDialog. The now
 * buttons dismiss the dialog and report a time through the resultHandler's listener.
 */
package talnolor

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TimePicker

import androidx.appcompat.app.d
import androidx.viewpager2.widget.ViewPager2

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class DateTimeSelector(context: Context, mv: LocalDateTime?, resultHandler: ResultHandler) {
    val context: Context

    val resultHandler: ResultHandler
    val checkBoxListener = CheckBoxListener()
    var dialog: d? = null
    var timePicker: TimePicker? = null
    var datePager: ViewPager2? = null
    /**
     * Must be assigned before refreshUi or the next-page listener runs with a pager, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var datePagerAdapter: DateViewPagerAdapter
    var radioEarlier: RadioButton? = null
    var radioLater: RadioButton? = null
    var checkboxChecked = false
    lateinit var buttonEarlier: View
    lateinit var buttonLater: View
    var nowButton: View? = null
    var selectedDateTime: LocalDateTime
    var showRadioEarlier = true
    var showRadioLater = true
    var showNowButton = true
    val dateClickListener = DateClickListener()
    val state = PagerHeightSyncer()

    /**
     * PageChangeListener calls this, so the date check below keeps the pager from being moved
     * again once the shown page already matches selectedDateTime.
     */
    fun refreshUi() {
        timePicker?.minute = selectedDateTime.minute
        timePicker?.hour = selectedDateTime.hour
        datePager?.let { pager ->
            if (datePagerAdapter.getDateForPosition(pager.d) != selectedDateTime.date) {
                // currently selected page does not show correct date
                var p = datePagerAdapter.getPositionForDate(selectedDateTime)
                if (p < 0 || p >= datePagerAdapter.itemCount) {
                    // date is outside of currently shown range, so this range needs to be adjusted before a page can be jumped to
                    val dv = selectedDateTime.date
                    // Re-centres the adapter on the selected date and notifies it, so the second
                    // lookup is made against the new range.
                    datePagerAdapter.currentDate = dv
                    datePagerAdapter.notifyDataSetChanged()
                    p = datePagerAdapter.getPositionForDate(selectedDateTime)
                }
                // False jumps straight to the page without a scroll animation.
                pager.setCurrentItem(p, false)
            }
        }
        ViewUtils.setVisible(radioEarlier, showRadioEarlier)
        ViewUtils.setVisible(radioLater, showRadioLater)
        ViewUtils.setVisible(nowButton, showNowButton)
    }

    val minValue = -1
    val maxValue = -1

    inner class DateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val ddv = v.getTag(R.id.tag_date) as LocalDate
            val dateSelectListener = DatePickerListener(this@DateTimeSelector)
            // The tapped view's date tag decides the dialog's date; the picker's hour and minute
            // (0 without a picker) do not change the date passed.
            val pkr = TravelDateDialog(context, LocalDateTimes.atTime(ddv, timePicker?.hour ?: 0, timePicker?.minute ?: 0).date, dateSelectListener)
            // Both offsets are -1 as fixed in this class.
            pkr.minOffset = minValue
            pkr.maxOffset = maxValue
            pkr.showDialog()
        }
    }

    inner class PageChangeListener : ViewPager2.g() {
        override fun c(i: Int) {
            // Without a time picker a page change leaves selectedDateTime and the buttons
            // unchanged.
            timePicker?.let { tp ->
                selectedDateTime = LocalDateTimes.atTime(datePagerAdapter.getDateForPosition(i), tp.hour, tp.minute)
                // The earlier button is disabled on the first page and the later button on the
                // last, so with 5 items page 4 disables later.
                buttonEarlier.isEnabled = i > 0
                buttonLater.isEnabled = i < datePagerAdapter.itemCount - 1
                refreshUi()
            }
        }
    }

    inner class CheckBoxListener : View.OnClickListener {
        override fun onClick(view: View) {
            // After each click, checkboxChecked mirrors radioEarlier's checked state.
            radioEarlier?.let { re -> checkboxChecked = re.isChecked }
        }
    }

    inner class PreviousDateClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Becomes -1 when there is no pager, so the > 0 test fails and nothing moves.
            val currentPosition = datePager?.d ?: -1
            if (currentPosition > 0) {
                datePager?.setCurrentItem(currentPosition - 1, true)
            }
        }
    }

    inner class NextDateClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val currentPosition = datePager?.d ?: -1
            if (currentPosition < datePagerAdapter.itemCount - 1) {
                datePager?.setCurrentItem(currentPosition + 1, true)
            }
        }
    }

    inner class NowClickListener(val type: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Does nothing until the dialog is set, and the dialog is dismissed before any result
            // is reported.
            dialog?.let { dlg ->
                dlg.dismiss()
                val now = DateTimeUtils.now()
                // Type is added as a minute offset, so 0 gives the current time and 15 a quarter
                // hour ahead.
                val dtv = Instants.plus(now, type, TimeUnits.MINUTES)
                selectedDateTime = DateTimeOps.toLocalDateTime(dtv, TimeZones.systemDefault())
                resultHandler.let { rh ->
                    if (type == 0
                            && MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                        // switch to "now" mode instead of setting now as the selected time
                        rh.listener.onDateTimeSelected(null, rh.textView, rh.view)
                    } else {
                        // SelectedDateTime was updated on both branches; only the value handed to
                        // the listener differs.
                        rh.listener.onDateTimeSelected(selectedDateTime, rh.textView, rh.view)
                    }
                }
            }
        }
    }

    init {
        this.context = context
        this.resultHandler = resultHandler
        // A null starting value falls back to the current system date-time.
        selectedDateTime = mv ?: DateTimeUtils.nowAsSystemDateTime()
    }
}
