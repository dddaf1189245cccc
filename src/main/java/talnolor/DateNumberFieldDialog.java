/*
 * Edits a date through separate day, month and year text fields in an alert dialog.
 * configureBuilder inflates the fields, reads minimum and maximum dates from the field's date
 * filters, and attaches focus and key helpers. onClick then validates the typed numbers with a
 * lenient Calendar and checks the range. An accepted date is stored as ISO text through
 * setDateValue. setValue parses incoming text into the shared calendar, and that calendar feeds
 * getDisplayValue ("dd.MM.yyyy") and writeValue ("yyyy-MM-dd HH:mm:ss"). createFieldView must run
 * before applyFormatted for the model's display pattern to apply.
 */
package talnolor;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTextInput;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateNumberFieldDialog extends AlertDialogFragment {
  /**
   * Stays null until setValue receives non-null text. While it is null, getDisplayValue returns
   * null and writeValue writes nothing.
   */
  public Calendar       calendar;
  /**
   * Only setDateValue assigns this, and getValue returns it. setValue leaves it untouched.
   */
  public String         dateText;
  public String         displayPattern;
  public EditText       dayField;
  public EditText       monthField;
  public EditText       yearField;
  public TextView       errorView;
  /**
   * Filled by configureBuilder from the date filters. Null means that side of the range is not
   * checked in onClick.
   */
  public Date           minDate;
  public Date           maxDate;
  public String         minDateMessage;
  public String         maxDateMessage;
  
  /**
   * Does nothing until configureBuilder has found errorView. A null error hides the view instead
   * of showing empty text.
   */
  @Override
  public final void setError(final String error) {
    if (errorView != null) {
      if (error != null) {
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
      }
      else {
        errorView.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public final void clearError() {
    super.clearError();
    setError(null);
  }
  
  @Override
  public final ListItemViewWrapper createFieldView(final LayoutInflater inflater, final FieldModel model) {
    // Captures the model's display pattern as a side effect, which formatWithPattern later uses.
    final ListItemViewWrapper fieldView = super.createFieldView(inflater, model);
    fieldView.setLeftIconRes(R.drawable.eos_ui_ic_calendar_day);
    displayPattern = model.getContentModel().getDisplayPattern();
    return fieldView;
  }
  
  public DateNumberFieldDialog(final LayoutFieldPresenter presenter, final String fieldId) {
    super(presenter, fieldId);
  }
  
  @Override
  public final void setDateValue(final String text) {
    final Calendar dateValue = Calendar.getInstance();
    parseDateInto(dateValue, text);
    final SimpleDateFormat simpleDateFormat = dateFormatFor(dateValue);
    final String formattedDate = simpleDateFormat.format(dateValue.getTime());
    applyValue(dateText = formattedDate, true);
  }
  
  @Override
  public final void applyFormatted(final ListItemView valueView, final String value, final int count) {
    String formattedValue;
    // Pattern formatting is applied only when count is exactly 1. Any other count passes the value
    // through as given.
    if (count == 1) {
      formattedValue = formatWithPattern(value);
    }
    else {
      formattedValue = value;
    }
    super.applyFormatted(valueView, formattedValue, count);
  }
  
  @Override
  public final String getDisplayValue() {
    if (calendar != null) {
      final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
      return sdf.format(calendar.getTime());
    }
    return null;
  }
  
  @Override
  public final String getValue() {
    return dateText;
  }
  
  @Override
  public final void setValue(final String value, final boolean isDisplayOnly) {
    if (value != null && calendar == null) {
      calendar = Calendar.getInstance();
    }
    parseDateInto(calendar, value);
    super.setValue(value, isDisplayOnly);
  }
  
  @Override
  public final void writeValue(final JsonObject patchdoc, final boolean predefinedValue, final boolean fromMap) {
    if (calendar != null) {
      final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      final String isoDate = isoFormat.format(calendar.getTime());
      putValue(patchdoc, isoDate);
    }
  }
  
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    if (which == -1 || which == -5) {
      // -1 stays as the value for a missing or non-numeric field, and the lenient calendar can
      // never round-trip it, so such input always fails validation.
      int day = -1;
      int month = -1;
      int year = -1;
      if (dayField != null) {
        day = parseIntOrDefault(dayField.getText(), day);
      }
      if (monthField != null) {
        month = parseIntOrDefault(monthField.getText(), month);
      }
      if (yearField != null) {
        year = parseIntOrDefault(yearField.getText(), year);
      }
      // The Calendar is lenient, so impossible input rolls over instead of throwing. Day 31 of
      // month 2 in a non-leap year becomes day 3 of March, so the day comparison fails and the day
      // field gets focus first.
      final Calendar validationCal = Calendar.getInstance();
      setCalendarDate(validationCal, day, month, year);
      final boolean dayValid = validationCal.get(Calendar.DAY_OF_MONTH) == day;
      // Calendar.MONTH is zero-based while the user types 1 to 12, hence the minus one.
      final boolean monthValid = validationCal.get(Calendar.MONTH) == month - 1;
      final boolean yearValid = validationCal.get(Calendar.YEAR) == year;
      if (!dayValid || !monthValid || !yearValid) {
        Dialogs.fromResource(R.string.eos_ms_dialog_birthday_date_not_valid, getDialogContext()).show();
        if (!dayValid) {
          dayField.requestFocus();
        }
        else if (!monthValid) {
          monthField.requestFocus();
        }
        else {
          yearField.requestFocus();
        }
      }
      else {
        final Date snapshotDate = validationCal.getTime();
        // The minimum is checked before the maximum. A date outside both bounds shows only the
        // minimum message, and the dialog stays open in either case.
        if (minDate != null && snapshotDate.before(minDate)) {
          Dialogs.fromText(getDialogContext(), minDateMessage).show();
        }
        else if (maxDate != null && snapshotDate.after(maxDate)) {
          Dialogs.fromText(getDialogContext(), maxDateMessage).show();
        }
        else {
          final Calendar dialogCal = Calendar.getInstance();
          // setCalendarDate zeroes the time, so dateFormatFor picks "yyyy-MM-dd". setDateValue
          // then parses that text back through the dash branch of parseDateInto.
          setCalendarDate(dialogCal, day, month, year);
          final SimpleDateFormat isoFormat = dateFormatFor(dialogCal);
          final String finalDate = isoFormat.format(dialogCal.getTime());
          setDateValue(finalDate);
          dialog.dismiss();
        }
      }
    }
    else {
      super.onClick(dialog, which);
    }
  }

  /**
   * The numeric fields are the standard Calendar constants YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
   * MINUTE, SECOND and MILLISECOND. Midnight is forced so that comparisons against the filter
   * dates use whole days.
   */
  public static void setCalendarDate(final Calendar cal, final int day, final int month, final int year) {
    cal.set(1, year);
    cal.set(2, month - 1);
    cal.set(5, day);
    cal.set(11, 0);
    cal.set(12, 0);
    cal.set(13, 0);
    cal.set(14, 0);
  }
  
  public static SimpleDateFormat dateFormatFor(final Calendar cal) {
    // Only minute and hour-of-day are inspected. A time of exactly 00:00 with non-zero seconds
    // still gets the date-only pattern.
    if (cal.get(12) != 0 || cal.get(11) != 0) {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }
    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
  }
  
  public static boolean parseDateInto(final Calendar cal, final String dateStr) {
    if (dateStr == null) {
      return false;
    }
    SimpleDateFormat dt;
    // The pattern is chosen by separators: "." means day-first, "-" means year-first, and ":" adds
    // a time part. For example, "dd.MM.yyyy HH:mm:ss" text contains both "." and ":". Text with
    // neither separator is tried as "yyyy-MM-dd".
    if (dateStr.contains(".")) {
      if (dateStr.contains(":")) {
        dt = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
      }
      else {
        dt = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
      }
    }
    else if (dateStr.contains("-")) {
      if (dateStr.contains(":")) {
        dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      }
      else {
        dt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      }
    }
    else {
      dt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }
    try {
      final Date parsed = dt.parse(dateStr);
      cal.setTime(parsed);
      return true;
    }
    catch (final ParseException e) {
      ChunkedLogger.logWithThrowable("ViewTypeDateNumberField", dateStr, e);
      return false;
    }
  }
  
  /**
   * Empty or non-numeric text returns the default. "07" parses to 7.
   */
  public static int parseIntOrDefault(final Editable s, final int defaultVal) {
    try {
      return Integer.parseInt(s.toString());
    }
    catch (final NumberFormatException e) {
      return defaultVal;
    }
  }
  
  public static void focusNext(final DateNumberFieldDialog dialog, final View fromView) {
    // Moves focus to the view to the right, but only when fromView currently holds focus. This
    // keeps watcher-driven calls from stealing focus from another field.
    if (fromView.isFocused()) {
      final View nextView = fromView.focusSearch(View.FOCUS_RIGHT);
      if (nextView != null) {
        nextView.requestFocus();
      }
    }
  }
  
  @Override
  public final AlertDialog createDialog() {
    final AlertDialog dialog = super.createDialog();
    // The show listener is attached to the created dialog, so it runs each time the dialog is
    // displayed.
    dialog.setOnShowListener(new DialogShowListener(this));
    return dialog;
  }
  
  @Override
  public final AlertDialog.Builder configureBuilder(final MaterialAlertDialogBuilder builder) {
    final LayoutInflater inflater = LayoutInflater.from(getDialogContext());
    final View popupView = inflater.inflate(R.layout.eos_ms_tickeos_dialog_date_numberpad, null, false);
    errorView = (TextView)popupView.findViewById(R.id.tickeos_text_error);
    final EosUiTextInput textLayDay = (EosUiTextInput)popupView.findViewById(R.id.input_layout_day);
    // All three inputs share the model's single mandatory flag.
    textLayDay.setMandatory(this.presenter.model.getContentModel().isMandatory());
    final EosUiTextInput textLayMonth = (EosUiTextInput)popupView.findViewById(R.id.input_layout_month);
    textLayMonth.setMandatory(this.presenter.model.getContentModel().isMandatory());
    final EosUiTextInput textLayYear = (EosUiTextInput)popupView.findViewById(R.id.input_layout_year);
    textLayYear.setMandatory(this.presenter.model.getContentModel().isMandatory());
    dayField = textLayDay.getEditText();
    monthField = textLayMonth.getEditText();
    yearField = textLayYear.getEditText();
    // The starting point is the current calendar value, or the current time when there is none.
    long initDateMillis;
    if (calendar != null) {
      initDateMillis = calendar.getTimeInMillis();
    }
    else {
      initDateMillis = System.currentTimeMillis();
    }
    final ArrayList<DateFilter> filters = fieldDefinition.getDateFilters();
    final ArrayList<DateFilter> minDates = DateFilterUtils.select(filters, true);
    final ArrayList<DateFilter> maxDates = DateFilterUtils.select(filters, false);
    if (!minDates.isEmpty()) {
      minDate = ((DateFilter)ListUtils.fromEnd(1, minDates)).date;
      minDateMessage = ((DateFilter)ListUtils.fromEnd(1, minDates)).message;
      // The starting point is raised to the minimum and then lowered to the maximum. If the
      // minimum is after the maximum, the maximum wins because it is applied second.
      if (minDate.getTime() > initDateMillis) {
        initDateMillis = minDate.getTime();
      }
    }
    if (!maxDates.isEmpty()) {
      maxDate = (maxDates.get(0)).date;
      maxDateMessage = (maxDates.get(0)).message;
      if (maxDate.getTime() < initDateMillis) {
        initDateMillis = maxDate.getTime();
      }
    }
    final Calendar rootCal = Calendar.getInstance();
    rootCal.setTimeInMillis(initDateMillis);
    // The day, month and year fields each get their own watcher, key or focus helper, and each
    // helper is given this dialog.
    yearField.setOnEditorActionListener(new YearDoneActionListener(this));
    dayField.addTextChangedListener(new DayTextWatcher(this));
    monthField.addTextChangedListener(new TimeInputWatcher2(this));
    yearField.addTextChangedListener(new DateTextWatcher(this));
    monthField.setOnKeyListener(new SearchKeyListener(this));
    yearField.setOnKeyListener(new BackspaceKeyListener(this));
    dayField.setOnFocusChangeListener(new ZeroPadFocusListener(this));
    monthField.setOnFocusChangeListener(new MonthFocusListener(this));
    builder.d(R.string.eos_ms_dialog_cancel, this);
    builder.h(R.string.eos_ms_dialog_set, this);
    builder.l(popupView);
    return builder;
  }
  
  public final String formatWithPattern(final String value) {
    final Calendar cal = Calendar.getInstance();
    // Text that cannot be parsed is returned as is. A displayPattern that SimpleDateFormat rejects
    // falls back to the locale's DateFormat.MEDIUM (2) style, as does an empty pattern.
    if (parseDateInto(cal, value)) {
      if (displayPattern != null && !displayPattern.isEmpty()) {
        DateFormat format;
        try {
          format = new SimpleDateFormat(displayPattern, Locale.ENGLISH);
        }
        catch (IllegalArgumentException ex) {
          final int level = ChunkedLogger.level;
          format = DateFormat.getDateInstance(2, Locale.getDefault());
        }
        return format.format(cal.getTime());
      }
      return DateFormat.getDateInstance(2, Locale.getDefault()).format(cal.getTime());
    }
    return value;
  }
}
