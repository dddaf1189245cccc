/*
 * Confirms a date pick by reading the picker state's selected milliseconds and turning them into a
 * LocalDate. It passes that date to onDateSelected and then runs onDone.
 */
package talnolor;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class DateSelectionAction implements Function0 {
    public final Function1 onDateSelected;

    public final BoundedDatePickerState timeProvider;

    public final LocalDate defaultDate;

    public final Function0 onDone;

    public DateSelectionAction(Function1 function1, BoundedDatePickerState boundedDatePickerState, LocalDate date2, Function0 function0) {
        this.onDateSelected = function1;
        this.timeProvider = boundedDatePickerState;
        this.defaultDate = date2;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        LocalDate dateTime;
        Number ms = this.timeProvider.getSelectedDateMillis();
        // With no selection (null millis) the stored defaultDate is reported instead, so an
        // untouched picker reports defaultDate.
        if (ms != null) {
            var ms1 = ms.longValue();
            Instant.Companion.getClass();
            Instant calendarTime = ((Instant.DateTimeValueFactory) null).fromEpochMilliseconds(ms1);
            TimeZone.Companion.getClass();
            // The instant is read in TimeZone.DEFAULT and only its date part is kept, so the time
            // of day is dropped.
            dateTime = DateTimeOps.toLocalDateTime(calendarTime, TimeZone.DEFAULT).toDate();
        } else {
            dateTime = this.defaultDate;
        }
        // onDateSelected runs before onDone, so the date is delivered before the closing action.
        this.onDateSelected.invoke(dateTime);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
