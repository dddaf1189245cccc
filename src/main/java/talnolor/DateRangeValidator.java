/*
 * Date filter whose limit type chooses the comparison. With min_date it accepts dates on or after
 * the stored date. With max_date it accepts dates on or before it. Any other type accepts every
 * date.
 */
package talnolor;

import androidx.annotation.NonNull;

import java.util.Date;

public final class DateRangeValidator extends DateFilter {

    public final String limitType;

    public DateRangeValidator(@NonNull BaseFragment context, String limitType, String value, Date date) {
        super(context, value, date);
        this.limitType = limitType;
    }

    @Override
    public final boolean isStartInclusive() {
        return "min_date".equals(limitType);
    }

    @Override
    public final boolean isEndInclusive() {
        return "max_date".equals(limitType);
    }

    // A min_date limit rejects dates before it, a max_date limit rejects dates after it.
    @Override
    public final boolean matchesDate(@NonNull Date compareDate) {
        // Equal times pass in both modes; for example, a min_date of noon accepts exactly noon.
        if (isStartInclusive() ? date.getTime() > compareDate.getTime() : isEndInclusive() && date.getTime() < compareDate.getTime()) {
            return false;
        }
        return true;
    }
}
