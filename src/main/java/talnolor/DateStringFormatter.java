/*
 * Formats a LocalDate as text by passing the stored Context, the requested format type and false
 * to DateTimeFormatter.getDateString.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.DateFormatType;
import de.talnolor.utils.DateTimeFormatter;

public final class DateStringFormatter {
    public final Context context;

    public DateStringFormatter(Context context) {
        this.context = context;
    }

    public final String formatDate(kotlinx.datetime.LocalDate date, DateFormatType dateFormatType) {
        return DateTimeFormatter.getDateString(date, this.context, dateFormatType, false);
    }
}
