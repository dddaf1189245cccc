/*
 * Maps a trip item to a list with one weekday item per entry of its weekday flags, or returns null
 * when the item is null.
 */
package talnolor;

import de.talnolor.utils.WeekdayFormatterKt;

import java.time.DayOfWeek;
import java.util.ArrayList;

public final class WeekdaysMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object o) {
        TripItem tripItem2 = (TripItem) o;
        if (tripItem2 != null) {
            boolean[] d = tripItem2.getWeekdays();
            ArrayList arrayList = new ArrayList<>(d.length);
            for (int i = 0; i < d.length; i++) {
                DayOfWeek day = WeekdayFormatterKt.visibleIndexToDayOfWeek(i);
                // The flag is read by the day's enum ordinal, which starts at MONDAY = 0, not by
                // the loop index, so the display order can differ from the array order.
                arrayList.add(new CommuterNotificationsViewModel.WeekdayItem(day, d[day.ordinal()]));
            }
            return arrayList;
        }
        return null;
    }
}
