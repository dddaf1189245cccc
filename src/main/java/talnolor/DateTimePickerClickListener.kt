/*
 * Opens a combined date-and-time dialog when the view is clicked. Each click creates a fresh
 * ResultHandler and DateTimeSelector from the fragment's context and date-time, then inflates the
 * dialog layout. The selector is given the time picker, radio buttons, forward buttons, date
 * pager, earlier/later buttons and preset layout found in that layout, and their listeners are
 * wired to the selector. OK hands the selector to a DateClickListener, and Cancel uses a
 * CancelClickListener. The selector refreshes its views several times, and the dialog is stored on
 * it before being shown.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils

class DateTimePickerClickListener(
    val anchorView: DateTimeFragment,
    val textView: TextView,
    val view: View
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        // Created on every click together with the selector, so no picker state carries over from
        // one opening of the dialog to the next.
        val resultHandler = ResultHandler(anchorView, textView, view)
        val context = anchorView.context
        val dateTime = anchorView.dateTime

        val selector = DateTimeSelector(context, dateTime, resultHandler)
        // Each flag change is followed by updateViews(), which runs here before any dialog views
        // have been attached.
        selector.showRadioEarlier = false
        selector.showRadioLater = false
        selector.updateViews()
        selector.showNowButton = false
        selector.updateViews()

        Webbug.trackEvent("datetimepicker-opened")

        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the AlertDialog provides its own container through
        // setView.
        val dialogContentView = inflater.inflate(R.layout.haf_combined_datetimepicker_dialog, null) as ViewGroup

        // Each lookup is cast to a nullable type, so a view missing from the layout leaves the
        // field null and the ?. calls skip it.
        selector.timePicker = (dialogContentView.findViewById(R.id.picker_time)) as TimePicker?
        selector.timePicker?.setIs24HourView(MainConfig.instance.is24HourFormat())

        selector.radioEarlier = (dialogContentView.findViewById(R.id.radio_departure)) as RadioButton?
        selector.radioEarlier?.isChecked = selector.checkboxChecked

        selector.radioLater = (dialogContentView.findViewById(R.id.radio_arrival)) as RadioButton?
        selector.radioLater?.isChecked = !selector.checkboxChecked

        selector.radioEarlier?.setOnClickListener(selector.checkBoxListener)
        selector.radioLater?.setOnClickListener(selector.checkBoxListener)

        // Forward buttons 1 to 3 take their label and value from index 0, 1 and 2 of the two
        // resource arrays, so each array needs at least three entries. A button is visible only
        // when selector.minValue is 0 or less.
        val forwardButton1 = dialogContentView.findViewById(R.id.button_datetime_forward_1) as Button?
        if (forwardButton1 != null) {
            ViewUtils.setVisible(forwardButton1, selector.minValue <= 0)

            val labelsArray = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            forwardButton1.text = labelsArray[0]

            val valuesArray = context.resources.getIntArray(R.array.haf_values_datetime_forward)

            // The button's listener is bound to the integer at the same index as its label.
            forwardButton1.setOnClickListener(selector.ButtonClickListener(valuesArray[0]))
        }

        val forwardButton2 = dialogContentView.findViewById(R.id.button_datetime_forward_2) as Button?
        if (forwardButton2 != null) {
            ViewUtils.setVisible(forwardButton2, selector.minValue <= 0)

            val labelsArray = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            forwardButton2.text = labelsArray[1]

            val valuesArray = context.resources.getIntArray(R.array.haf_values_datetime_forward)
            forwardButton2.setOnClickListener(selector.ButtonClickListener(valuesArray[1]))
        }

        val forwardButton3 = dialogContentView.findViewById(R.id.button_datetime_forward_3) as Button?
        if (forwardButton3 != null) {
            ViewUtils.setVisible(forwardButton3, selector.minValue <= 0)

            val labelsArray = context.resources.getStringArray(R.array.haf_names_datetime_forward)
            forwardButton3.text = labelsArray[2]

            val valuesArray = context.resources.getIntArray(R.array.haf_values_datetime_forward)
            forwardButton3.setOnClickListener(selector.ButtonClickListener(valuesArray[2]))
        }

        selector.datePager = (dialogContentView.findViewById(R.id.pager_date)) as ViewPager2?
        selector.datePager?.registerOnPageChangeCallback(selector.PageChangeListener())

        val selectedDate = selector.selectedDateTime.date
        val today = DateTimeUtils.nowAsSystemDateTime().date

        // The adapter receives the selected date, today's date, the selector's date click listener
        // and the min/max limits.
        selector.datePagerAdapter = DatePagerAdapter(
            context,
            selectedDate,
            today,
            selector.dateClickListener,
            selector.minValue,
            selector.maxValue
        )

        selector.datePager?.adapter = selector.datePagerAdapter

        // Moves the shared scroll listener from any previous pager to the new one. When the pager
        // has not changed, nothing is registered again, so the callback is not added twice.
        val newPager = selector.datePager
        val oldState = selector.state
        if (oldState.pager != newPager) {
            oldState.pager?.unregisterOnPageChangeCallback(oldState.pageScrollListener)
            oldState.pager = newPager
            newPager?.registerOnPageChangeCallback(oldState.pageScrollListener)
        }

        // The earlier and later buttons are used without null checks, so the layout must contain
        // both.
        selector.buttonEarlier = (dialogContentView.findViewById(R.id.button_earlier))
        selector.buttonEarlier.setOnClickListener(selector.EarlierListener())

        selector.buttonLater = (dialogContentView.findViewById(R.id.button_later))
        selector.buttonLater.setOnClickListener(selector.LaterListener())

        // nowButton is set to the presets layout rather than to a single button.
        selector.nowButton = dialogContentView.findViewById(R.id.layout_datetime_presets)
        selector.updateViews()

        dialogBuilder.setView(dialogContentView)

        dialogBuilder.setPositiveButton(
            R.string.haf_ok,
            DateClickListener(selector)
        )

        dialogBuilder.setNegativeButton(
            R.string.haf_cancel,
            CancelClickListener()
        )

        val alertDialog = dialogBuilder.create()

        // Refreshes once more now that every view exists, and stores the dialog on the selector
        // before show().
        selector.updateViews()
        selector.dialog = alertDialog

        alertDialog.show()
    }
}
