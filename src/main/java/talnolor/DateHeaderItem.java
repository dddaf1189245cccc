/*
 * List entry for a date header: both display strings are formatted once in the constructor, in
 * normal and description styles, and getLayoutId names the layout that shows them.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.utils.DateFormatType;
import kotlinx.datetime.LocalDate;

public final class DateHeaderItem implements ListEntry {
    public final LocalDate date;
    public final String dateText;
    public final String descriptionText;

    public DateHeaderItem(DateStringFormatter dateStringFormatter, LocalDate date) {
        this.date = date;
        this.dateText = dateStringFormatter.formatDate(date, DateFormatType.NORMAL);
        this.descriptionText = dateStringFormatter.formatDate(date, DateFormatType.DESCRIPTION);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_overview_date;
    }
}
