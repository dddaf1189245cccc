/*
 * Base for request filters that decide by date. process reads the fragment's date string, parses
 * it, and defers the decision to the subclass's matchesDate.
 */
package talnolor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFilter extends AbstractRequest {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final Date date;

    public DateFilter(BaseFragment next, String key, Date date) {
        super(next, key);
        this.date = date;
    }

    public abstract boolean isStartInclusive();

    public abstract boolean isEndInclusive();

    /**
     * Called only with a successfully parsed date, never with null.
     */
    public abstract boolean matchesDate(Date dateOfTicket);

    @Override
    public final boolean process(BaseFragment request, boolean has) {
        String dateString = request.getDateString(has);

        if (dateString != null) {
            Date dateOfTicket = null;
            try {
                // A value with only year, month and day throws here and is retried with the
                // date-only pattern, which gives midnight of that day.
                dateOfTicket = DATE_TIME_FORMAT.parse(dateString);
            }
            catch (ParseException e) {
                try {
                    dateOfTicket = DATE_FORMAT.parse(dateString);
                }
                catch (ParseException e2) {
                    // neither format matched, so the date stays unset
                }
            }
            if (dateOfTicket != null) {
                return matchesDate(dateOfTicket);
            }
        }
        // A null or unparsable date string lets the request through instead of filtering it out.
        return true;
    }
}
