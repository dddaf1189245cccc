/*
 * Compares route items by the time in their details. Anything that is not an ItemWithDetails, or
 * has no details, counts as a null time. The second item's time is passed to Comparisons.compare
 * first, reversing the order that the call would give for the first item and then the second.
 */
package talnolor;

import java.util.Comparator;
import kotlinx.datetime.Instant;

public final class ConnectionComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Instant time = null;
        if (!(t2 instanceof RouteItems.ItemWithDetails)) {
            t2 = null;
        }
        RouteItems.ItemWithDetails otherItem = (RouteItems.ItemWithDetails) t2;
        RouteItems.Details otherDetails;
        Instant otherTime;
        if (otherItem != null && (otherDetails = otherItem.details) != null) {
            otherTime = otherDetails.time;
        } else {
            otherTime = null;
        }
        if (!(t instanceof RouteItems.ItemWithDetails)) {
            t = null;
        }
        RouteItems.ItemWithDetails item = (RouteItems.ItemWithDetails) t;
        if (item != null) {
            RouteItems.Details details = item.details;
            if (details != null) {
                time = details.time;
            }
        }
        return Comparisons.compare(otherTime, time);
    }
}
