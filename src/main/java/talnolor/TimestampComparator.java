/*
 * Orders timeline entries by their time, wrapping each in Duration2 and comparing with
 * compareValues.
 */
package talnolor;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compareValues(new Duration2(((Timeline.Entry) obj).time), new Duration2(((Timeline.Entry) obj2).time));
    }
}
