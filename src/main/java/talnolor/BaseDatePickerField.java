/*
 * Base for layout fields whose value is a date chosen in a dialog. The chosen moment is kept as
 * selectedInstant, and its display string as formattedValue. Incoming strings are parsed by
 * parseDate, which picks a pattern from the separators in the text. JSON output uses one fixed
 * English date-time pattern. The picker state and the dialog are created on first use through
 * createPicker and createDialog and then cached, so code should go through getPicker and getDialog
 * rather than the fields. Validator date filters become picker bounds through applyPickerLimits.
 */
package talnolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseDatePickerField extends DialogLayoutField implements DatePickerState.Titled {
    public DatePickerState picker;
    public AlertDialog dialog;
    public String formattedValue;
    public Instant selectedInstant;

    public BaseDatePickerField(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter, "");
        setOpensDialog(true);
        // If a required validator exists but has no name, it gets the date name string from
        // resources.
        ValidatorList validatorList = this.validators;
        int validatorIndex = validatorList.indexOfRequired();
        if (validatorIndex >= 0) {
            RequiredValidator requiredValidator = (RequiredValidator) validatorList.get(validatorIndex);
            if (!TextUtil.hasText(requiredValidator.name)) {
                requiredValidator.name = context().getString(R.string.eos_ms_validator_date);
            }
        }
    }

    public abstract DatePickerState createPicker();

    /**
     * Chooses the pattern from the instant's wall-clock time in the device zone. A time of exactly
     * 00:00:00 gives the date-only yyyy-MM-dd, while any other time, even 00:00:01, keeps
     * yyyy-MM-dd HH:mm:ss.
     */
    public static SimpleDateFormat createDateFormat(Instant instant) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        ZonedDateTime zonedDateTimeAtZone = instant.atZone(ZoneId.systemDefault());
        if (zonedDateTimeAtZone.getSecond() == 0 && zonedDateTimeAtZone.getMinute() == 0 && zonedDateTimeAtZone.getHour() == 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        return simpleDateFormat;
    }

    /**
     * Picks the pattern from the characters present. A '-' selects the year-first patterns and a
     * '.' the day-first ones, each with a time part only if ':' appears. With both '-' and '.',
     * the '.' branch runs last and wins; with neither, the year-first date-time pattern stays.
     * Null input returns null, and so does any parse failure, after logging it.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String[] strArr = {"yyyy-MM-dd", "dd.MM.yyyy"};
            if (date.contains("-")) {
                if (date.contains(":")) {
                    simpleDateFormat = new SimpleDateFormat(strArr[0] + " HH:mm:ss", Locale.ENGLISH);
                } else {
                    simpleDateFormat = new SimpleDateFormat(strArr[0], Locale.ENGLISH);
                }
            }
            if (date.contains(".")) {
                if (date.contains(":")) {
                    simpleDateFormat = new SimpleDateFormat(strArr[1] + " HH:mm:ss", Locale.ENGLISH);
                } else {
                    simpleDateFormat = new SimpleDateFormat(strArr[1], Locale.ENGLISH);
                }
            }
            return simpleDateFormat.parse(date);
        } catch (Exception e) {
            ChunkedLogger.logWithThrowable("ViewTypeDate", "", e);
            return null;
        }
    }

    @Override // talnolor.DialogLayoutField
    public final AlertDialog getDialog() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            alertDialog = createDialog();
            this.dialog = alertDialog;
        }
        return alertDialog;
    }

    public final DatePickerState getPicker() {
        DatePickerState datePickerState = this.picker;
        if (datePickerState == null) {
            datePickerState = createPicker();
            this.picker = datePickerState;
        }
        return datePickerState;
    }

    /**
     * The minimum comes from ListUtil.fromEnd(1, …) of the lower-bound list and the maximum from
     * the first upper-bound entry. Each bound it sets also nulls the matching calendar field. A
     * side with no filters leaves the picker's bound untouched.
     */
    public final void applyPickerLimits(DatePickerState picker) {
        ArrayList<DateFilter> filters = validators.getDateFilters();
        ArrayList<DateFilter> minFilters = ValidatorList.filterBounds(filters, true);
        ArrayList<DateFilter> maxFilters = ValidatorList.filterBounds(filters, false);
        if (minFilters.size() > 0) {
            picker.minDate = ((DateFilter) ListUtil.fromEnd(1, minFilters)).date;
            picker.minCalendar = null;
        }
        if (maxFilters.size() > 0) {
            picker.maxDate = ((DateFilter) maxFilters.get(0)).date;
            picker.maxCalendar = null;
        }
    }

    /**
     * Formats the instant with the pattern createDateFormat chooses, stores both forms, moves the
     * picker to the instant, and pushes the string as the field value. Exceptions are logged and
     * not rethrown.
     */
    public void applyInstant(Instant instant) {
        try {
            SimpleDateFormat simpleDateFormatCreateDateFormat = createDateFormat(instant);
            Date dateFrom = Date.from(instant);
            this.formattedValue = simpleDateFormatCreateDateFormat.format(dateFrom);
            this.selectedInstant = instant;
            getPicker().setInstant(instant);
            updateValue(this.formattedValue, true);
        } catch (Exception e) {
            ChunkedLogger.logWithThrowable("ViewTypeDate", "", e);
        }
    }

    @Override // talnolor.DialogLayoutField
    public final void onInvalidInput(String s) {
        // Returns early when getDialog yields null. The toast appears only while the dialog is
        // showing. The picker's current selection, if any, is copied into a fresh Calendar and
        // handed to its rules.
        Instant instant;
        if (getDialog() == null) {
            return;
        }
        if (getDialog().isShowing()) {
            Toast.makeText(context(), s, 1).show();
        }
        Calendar selectedCalendar = getPicker().getSelectedCalendar();
        if (selectedCalendar == null) {
            instant = null;
        } else {
            instant = selectedCalendar.toInstant();
        }
        if (instant != null) {
            DatePickerState picker = getPicker();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(instant.toEpochMilli());
            picker.rules.setCalendar(calendar);
        }
    }

    @Override // talnolor.DatePickerState.Titled
    public final String getTitle() {
        return definition.label.getText();
    }

    @Override // talnolor.DialogLayoutField
    public void applyValueString(String valueString) {
        updateValue(valueString, true);
        if (isValueSet()) {
            Date date = parseDate(valueString);
            if (date != null) {
                this.selectedInstant = date.toInstant();
            }
        }
    }

    @Override // talnolor.DialogLayoutField
    public final void bindListItem(ListItemView listItemView, String str, int i) {
        if (i == 1) {
            super.bindListItem(listItemView, toReadableDate(str), i);
        } else {
            super.bindListItem(listItemView, str, i);
        }
        String str2 = getTitle() + " " + valueText;
        if (helperText != null) {
            str2 = ConcatUtil.concat(str2, " ").append(helperText).toString();
        }
        getItemView().setContentDescription(str2);
    }

    @Override // talnolor.DialogLayoutField
    public final void restoreValue(String str, boolean z) {
        Date date = parseDate(str);
        this.selectedInstant = date == null ? null : date.toInstant();
        super.restoreValue(str, z);
    }

    @Override // talnolor.DialogLayoutField
    public final boolean isValueEmpty(boolean z) {
        return this.selectedInstant == null && parseDate(getInputValue(z)) == null;
    }

    @Override // talnolor.DialogLayoutField
    public void writeJson(JsonObject jsonObject, boolean z, boolean z2) {
        if (this.selectedInstant != null) {
            putJsonValue(jsonObject, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date.from(this.selectedInstant)));
        }
    }

    @Override // talnolor.DialogLayoutField
    public final String getDialogValue() {
        return this.formattedValue;
    }

    /**
     * Returns the input unchanged when it does not parse or the picker rules throw while
     * formatting it.
     */
    public final String toReadableDate(String str) {
        Date date = parseDate(str);
        if (date != null) {
            DatePickerState picker = getPicker();
            Context context = context();
            try {
                return picker.rules.getReadableDateTime(context, date);
            } catch (Exception e) {
                ChunkedLogger.logWithThrowable("ViewTypeDate", "getReadableDateTime: error: ", e);
            }
        }
        return str;
    }

    @Override // talnolor.DialogLayoutField
    public final String getReadableValue() {
        Instant instant = this.selectedInstant;
        if (instant != null) {
            return toReadableDate(createDateFormat(instant).format(Date.from(this.selectedInstant)));
        }
        return "";
    }

    @Override // talnolor.DialogLayoutField
    public final ListItemViewWrapper createItemView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        ListItemViewWrapper listItemViewWrapper = super.createItemView(layoutInflater, baseLayoutField);
        listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_time);
        return listItemViewWrapper;
    }
}
