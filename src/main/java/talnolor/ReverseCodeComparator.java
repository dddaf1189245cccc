/*
 * Orders CalendarPeriod values by period end, latest first: ends of 10 and 20 sort as 20, then 10.
 */
package talnolor;

import java.util.Comparator;

public final class ReverseCodeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((CalendarPeriod) obj2).getPeriodEnd().compareTo(((CalendarPeriod) obj).getPeriodEnd());
    }
}
