/*
 * Drives a date field whose picker rules, bounds, blocked days and default selection all come from
 * the field's date configuration. createPicker builds a DatePickerState, chooses a rules object
 * from the daySlider value and applies the configured time, weekdays, range and semester settings.
 * It then starts a flow: the initial rangeDays and every Int later passed to accept load filtered
 * semesters, are combined with all holidays and, on the main dispatcher, refresh the picker's
 * semester and holiday lists. The first emission also fixes limits, blocked ranges and the initial
 * selection. Later emissions only reset the rules, and only in semester ticket mode when the range
 * value differs; cancelScope stops the collection.
 */
package talnolor

import com.google.gson.JsonObject
import de.tickeos.mobile.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/**
 * Date field whose picker is configured from the field's date settings.
 */
class DateFixedViewType(view: LayoutFieldPresenter) : BaseDatePickerField(view), ValueCallback2 {

    /**
     * Injected in init; the semester and holiday repositories feed the flow started in
     * createPicker.
     */
    @Inject
    lateinit var semesterRepository: SemesterRepository
    @Inject
    lateinit var holidayRepository: HolidayRepository
    /**
     * Must be injected before the scope is built, because init reads its io dispatcher.
     */
    @Inject
    lateinit var coDispatchers: CoDispatchers

    /**
     * applyJson ignores all JSON while the picker title equals this value.
     */
    val sliderType: String = "Sofort"
    /**
     * Replays the latest value, so the initial range value emitted before collection reaches the
     * loader; when values arrive faster than they are collected, the oldest are dropped.
     */
    val selectedValues = MutableSharedFlow<Int>(
        1, 2, BufferOverflow.DROP_OLDEST
    )
    /**
     * Collection of selectedValues runs in this scope with the main dispatcher added, so
     * cancelScope ends it.
     */
    val scope: CoroutineScope

    /**
     * Set on the first flow emission so that limits, blocked ranges and the default selection are
     * computed once; later emissions take the modify branch.
     */
    var initialized = false
    /**
     * Set by applyInstant and by a valid setText; while it is still false on the first emission,
     * the computed default date is written into the field.
     */
    var dateChanged = false

    init {
        // Injection must run before the next line, which reads coDispatchers.
        context.injector.inject(this)
        scope = CoroutineScope(coDispatchers.io)
    }

    /**
     * Marks the date as changed before the base class applies it; the first-emission setup also
     * goes through here, so it counts as a change as well.
     */
    override fun applyInstant(instant: Instant) {
        dateChanged = true
        super.applyInstant(instant)
    }

    override fun cancelScope() {
        scope.cancel()
    }

    /**
     * For any slider other than "Sofort", seeds selectedInstant from the picker's selected
     * calendar when nothing is selected yet and the rules are ready, and only then lets the base
     * class apply the JSON. With "Sofort" the base class is not called at all.
     */
    override fun applyJson(json: JsonObject?, isInitial: Boolean, hasJson: Boolean) {
        if (sliderType != picker.title) {
            if (selectedInstant == null && picker.rules.ready) {
                picker.isValid()
                selectedInstant =
                    picker.selectedCalendar?.toInstant()
            }

            super.applyJson(json, isInitial, hasJson)
        }
    }

    /**
     * Re-validates on every focus change, whether focus was gained or lost.
     */
    override fun onToggled(focus: Boolean) {
        updateValid(picker.isValid())
    }

    /**
     * Returns null and marks the field invalid when the picker fails validation; otherwise it
     * moves the rules calendar to the current selection and registers the new dialog on the rules
     * object.
     */
    override fun createDialog(): androidx.appcompat.app.AlertDialog? {
        return if (picker.isValid()) {
            val picker = picker

            // Preselect the current instant
            selectedInstant?.let {
                // Converts the selected Instant into a Calendar in the default time zone before
                // handing it to the rules.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it.toEpochMilli()
                picker.rules.setCalendar(calendar)
            }

            PickerDialog(picker, context).apply { picker.rules.dialog = this }
        } else {
            updateValid(false)
            null
        }
    }

    /**
     * tryEmit does not suspend here: the buffer drops the oldest value when full. Each value
     * reaches mapLatest, which cancels a semester load that is still running.
     */
    override fun accept(value: Int) {
        selectedValues.tryEmit(value)
    }

    /**
     * Reading the text also updates selectedInstant as a side effect; text that parseDate cannot
     * handle leaves it unchanged.
     */
    override fun getText() = super.getText()?.also {
        BaseDatePickerField.parseDate(it)?.apply {
            selectedInstant = toInstant()
        }
    }

    /**
     * Text is accepted only while the picker is valid, and selectedInstant is updated from it only
     * in date mode; an invalid picker just marks the field invalid.
     */
    override fun setText(value: String?) {
        if (picker.isValid()) {
            dateChanged = true
            super.setText(value)
            if (isDateMode) {
                BaseDatePickerField.parseDate(value)?.apply {
                    selectedInstant = toInstant()
                }
            }
        } else {
            updateValid(false)
        }
    }

    /**
     * The picker starts at the current time from settings; when dateInformation is null, none of
     * the configuration below is applied.
     */
    override fun createPicker() =
        DatePickerState(context.injector.settings().currentMillis(), isEditable).also { picker ->
            fieldModel.config.dateInformation?.apply {
                // The title is compared later against "Sofort", "semester" and "Tag" to choose
                // behaviour.
                picker.title = daySlider
                // The lambda is invoked at once to pick the rules object; for example "Zeitpunkt
                // Viertel" gives a QuarterHourSlider stepping 15 minutes, "semester" starts with
                // no selected id (-1), no list and no filter, and any unrecognized value gets a
                // DaySlider.
                picker.rules = {
                    when (daySlider) {
                        "Sofort" -> ImmediateValidityDateLayout(picker)
                        "Zeitpunkt" -> DateTimeSlider(picker)
                        "Zeitpunkt Viertel" -> QuarterHourSlider(picker).apply {
                            minuteInterval = 15
                        }
                        "Tag" -> DaySlider(picker)
                        "Woche" -> WeekYearDateSlider(picker)
                        "Monat" -> MonthSlider(picker)
                        "semester" -> SemesterSlider(picker).apply {
                            selectedId = -1
                            semesterFilter = false
                            semesterList = null
                            selectedSemester = null
                        }
                        // Unknown slider types fall back to the day slider
                        else -> DaySlider(picker)
                    }
                }()
                // Apply time
                dayTime?.apply {
                    // Sets both the hour setting and the rules calendar's HOUR_OF_DAY, so a
                    // dayTime of 8 puts the calendar at 08 hours.
                    picker.rules.hour = this
                    picker.rules.calendar[HOUR_OF_DAY] = this
                }
                // Weekdays
                dayDays?.apply {
                    // The weekday numbers stored here are matched in the "Tag" blocking loop,
                    // where Sunday is 0.
                    picker.weekdayFilter = this
                }
                /*
                  Date range, given either as
                  -  dates (yyyy-MM-dd HH:mm:ss)
                  -  slider start and end values
                 */
                val defaultStart = dayMin
                val defaultEnd = dayMax
                val dateRange = picker.dateRange
                // Dates are parsed with the pattern above in the default time zone; a string that
                // does not parse logs the exception, leaves startDate null and keeps the range
                // start unchanged.
                if (defaultStart != null) {
                    val date = defaultStart.let {
                        @Suppress("SimpleDateFormat")
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        try {
                            sdf.parse(it)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    picker.startDate = date
                    date?.apply { dateRange.setStart(time) }
                }
                // Handled the same way as the start: a parse failure leaves endDate null and keeps
                // the range end unchanged.
                if (defaultEnd != null) {
                    val date = defaultEnd.let {
                        @Suppress("SimpleDateFormat")
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        try {
                            sdf.parse(it)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            null
                        }
                    }
                    picker.endDate = date
                    date?.apply { dateRange.setEnd(time) }
                }
                // A start offset replaces an explicit lower bound: the slider start is set and
                // minCalendar is cleared.
                dayStartOffset?.let {
                    picker.startValue = it
                    picker.sliderModel.setStart(it)
                    picker.minCalendar = null
                }
                // An end offset likewise sets the slider end and clears maxCalendar.
                dayEndOffset?.let {
                    picker.endValue = it
                    picker.sliderModel.setEnd(it)
                    picker.maxCalendar = null
                }
                semesterTicket?.apply {
                    picker.isSemesterTicketMode = this
                }
                // The enabled and flagged flags and the range type are copied only in semester
                // ticket mode; they drive the semester blocking below and the later modify branch.
                if (picker.isSemesterTicketMode) {
                    picker.isEnabled = dayEnabled
                    picker.isFlagged = dayFlagged
                    picker.rangeDays = dayType
                }
            }
            // Initial value
            val initialValue = picker.rangeDays

            /**
             * Observe flow
             */
            selectedValues.tryEmit(initialValue)
            // The initial rangeDays was emitted just above, before any collector exists; the
            // replay of one value keeps it for the collector started below.
            picker.config = this
            // mapLatest pairs each range value with its filtered semesters; combine then re-emits
            // with the latest pair whenever either the semester result or the holiday list
            // changes, and flowOn keeps both on the background context while onEach runs on main.
            selectedValues.mapLatest {
                Pair(it, semesterRepository.loadSemestersFiltered(it))
            }.combine(holidayRepository.observeAll()) { (m, semesterList), holidayList ->
                Pair(m, semesterList) to holidayList
            }.flowOn(coDispatchers.backgroundContext).onEach { (first, holidayList) ->
                val (r, semesterList) = first
                // Apply lists
                picker.apply {
                    // Replace semester list
                    val semesters = this.semesters
                    // The lists are replaced on every emission, not merged, and the semesters are
                    // re-sorted with MetricComparator.
                    semesters.clear()
                    semesters.addAll(semesterList)
                    semesters.sortWith(
                        MetricComparator()
                    )
                    // Replace holidays
                    val holidays = this.holidays
                    holidays.clear()
                    holidayList.forEach {
                        // Each holiday Date becomes a Calendar in the default zone; the later
                        // holidays.contains check uses Calendar equality, which requires the same
                        // time in milliseconds and the same calendar settings.
                        val cal = Calendar.getInstance()
                        cal.time = it
                        holidays.add(cal)
                    }
                }
                // Configure
                if (!initialized) {
                    initialized = true
                    // Registering the listener before the limits are applied means later picker
                    // callbacks reach this field.
                    picker.listener = this

                    applyPickerLimits(picker)

                    // Semester ranges
                    picker.run {
                        // Semesters are turned into blocked ranges only when exactly one of
                        // enabled and flagged is true: enabled collects ranges between the
                        // resolved bounds, flagged blocks every semester interval.
                        if (isSemesterTicketMode && title == "semester") {
                            val enabled = isEnabled
                            if (enabled != isFlagged) {
                                if (enabled) {
                                    collectRanges(semesters, resolveMinCalendar(), resolveMaxCalendar(), blockedRanges)
                                }
                                if (isFlagged) {
                                    semesters.forEach {
                                        blockedRanges.add(it.interval)
                                    }
                                }
                            }
                        }
                    }

                    // Ausschluss für Tag-Slider:
                    picker.run {
                        if (title == "Tag") {
                            // Add inactive days:
                            val calendar = resolveMinCalendar().clone() as Calendar
                            // Walks from the lower bound toward the upper bound one day at a time,
                            // on a clone so that the bound itself is not moved.
                            while (calendar.before(resolveMaxCalendar())) {
                                // DAY_OF_WEEK counts Sunday as 1, so subtracting one gives Sunday
                                // 0, Monday 1, and Saturday 6.
                                val day = calendar.get(DAY_OF_WEEK) - 1 // Offset Sunday

                                // A day is blocked when its weekday is in the filter and either 0
                                // is in the filter too or the day is not a holiday; for example
                                // with filter {1} a Monday holiday is not blocked, but with {0, 1}
                                // it is.
                                if (weekdayFilter.contains(day) && (weekdayFilter.contains(0) || !holidays.contains(calendar))) {
                                    blockedRanges.add(CalendarPeriod(calendar.clone() as Calendar))
                                }

                                // Increment calendar
                                calendar.add(DAY_OF_MONTH, 1)
                            }
                        }
                    }

                    // Apply start time
                    picker.run {
                        // The slider and the rules calendar both start at startMillis before the
                        // bounds are checked.
                        sliderModel.setCurrent(startMillis)
                        rules.ready = true
                        rules.run {
                            calendar.timeInMillis = startMillis
                        }
                        // Move the bounds out of blocked ranges
                        var minimum = resolveMinCalendar().timeInMillis
                        var maximum = resolveMaxCalendar().timeInMillis
                        // Copy
                        val blocks = ArrayList(blockedRanges)
                        blocks.sortWith(CalendarPeriodComparator())
                        var valid = true
                        for (p1 in blocks) {
                            if (p1.covers(minimum)) {
                                val end = p1.end
                                minimum = end.timeInMillis

                                // If pushing the minimum reaches or passes the maximum, no
                                // selectable span is left: the rules are marked not ready and
                                // initialize is skipped.
                                if (maximum <= minimum) {
                                    // Reset
                                    rules.ready = false
                                    valid = false
                                    break
                                }
                            }
                        }
                        if (valid) {
                            // Sort
                            blocks.sortWith(ReverseCodeComparator())
                            for (p1 in blocks) {
                                if (p1.covers(maximum)) {
                                    maximum = p1.start.timeInMillis

                                    if (maximum <= minimum) {
                                        // Reset
                                        rules.ready = false
                                        valid = false
                                        break
                                    }
                                }
                            }
                        }
                        if (valid) {
                            // Initialize
                            rules.initialize()
                        }
                        // Block range
                        if (blockedRanges.isNotEmpty()) {
                            // Here the picker's own minCalendar and maxCalendar are adjusted, not
                            // the local minimum and maximum from the walk above.
                            val blocks2 = ArrayList(blockedRanges)
                            run {
                                var found = false
                                var match: CalendarPeriod? = null
                                // The loop does not stop at the first hit, so when several blocks
                                // cover the lower bound the last one in list order is used.
                                blocks2.forEach {
                                    if (it.covers(minCalendar.timeInMillis)) {
                                        found = true
                                        match = it
                                    }
                                }
                                if (found) {
                                    val calendar = match!!.end
                                    minCalendar = calendar
                                    // With flagged semesters, the lower bound moves one more day
                                    // past the block end.
                                    if (isFlagged) {
                                        calendar.add(DAY_OF_MONTH, 1)
                                    }
                                    rules.applyCalendar(minCalendar)
                                }
                            }
                            run {
                                var found = false
                                var match: CalendarPeriod? = null
                                blocks2.forEach {
                                    if (it.covers(maxCalendar.timeInMillis)) {
                                        found = true
                                        match = it
                                    }
                                }
                                if (found) {
                                    // The upper bound moves to one day before the start of the
                                    // last covering block.
                                    val calendar = match!!.start
                                    calendar.add(DAY_OF_MONTH, -1)
                                    maxCalendar = calendar
                                    rules.applyCalendar(maxCalendar)
                                }
                            }

                            // Keep the selection inside the bounds
                            selectedCalendar?.apply {
                                // Clamps the selection into the adjusted bounds; a selection
                                // before the minimum goes to the minimum, one after the maximum
                                // goes to the maximum.
                                if (before(minCalendar)) {
                                    setInstant(minCalendar.toInstant())
                                }
                                if (after(maxCalendar)) {
                                    setInstant(maxCalendar.toInstant())
                                }
                                // Day slider skips blocked days
                                if (title == "Tag") {
                                    // Steps forward a day at a time until the day's period is no
                                    // longer in blockedRanges or maxCalendar is reached, then
                                    // selects that day.
                                    val cal = selectedCalendar!!.clone() as Calendar
                                    var item = CalendarPeriod(cal)
                                    while (blockedRanges.contains(item) && cal.before(maxCalendar)) {
                                        cal.add(DAY_OF_MONTH, 1)
                                        item = CalendarPeriod(cal)
                                    }
                                    setInstant(cal.toInstant())
                                }
                            }
                            // Call listener
                            rangeUpdater.onRangesUpdated(minCalendar, maxCalendar)
                            // Both adjusted bounds are passed to the rules after the range
                            // listener has been told about them.
                            rules.applyCalendar(minCalendar)
                            rules.applyCalendar(maxCalendar)
                        }
                    }

                    // Without an earlier change, the computed selection becomes the field value
                    // formatted as yyyy-MM-dd HH:mm:ss; a null selection shows the invalid-date
                    // error and passes null to updateField.
                    if (!dateChanged) {
                        val state = this@DateFixedViewType.picker
                        val date = state.selectedCalendar?.toInstant()?.let {
                            applyInstant(it)
                            @Suppress("SimpleDateFormat")
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                            sdf.format(Date.from(it))
                        } ?: run {
                            showError(
                                ValidationError(
                                    context.getString(R.string.eos_ms_validation_date_invalid)
                                )
                            )
                            null
                        }

                        // Validity is refreshed even when no date could be selected.
                        updateValid(state.isValid())
                        updateField(isoParser, date, 1)
                    }
                }
                // Modify
                else {
                    // Update picker
                    if (picker.isSemesterTicketMode && picker.rangeDays != r) {
                        // In the modify branch, only a semester ticket picker whose rangeDays
                        // differs from the emitted value r is reset; selectedInstant is then
                        // refreshed from the reset picker, and the error is shown when it has no
                        // selection.
                        picker.rules.reset()
                        updateValid(picker.isValid())

                        val instant = picker.selectedCalendar?.toInstant()
                        selectedInstant = instant
                        if (instant != null) {
                            applyInstant(instant)
                        } else {
                            showError(
                                ValidationError(
                                    context.getString(R.string.eos_ms_validation_date_invalid)
                                )
                            )
                        }
                    }
                }
            }.launchIn(scope + coDispatchers.main)
        }
}
