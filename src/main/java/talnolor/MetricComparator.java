/*
 * Orders semesters by ascending begin time in milliseconds, returning 0 for equal begin times, so
 * a stable sort keeps such semesters in input order.
 */
package talnolor;

import java.util.Comparator;

public final class MetricComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Semester semester = (Semester) obj;
        Semester semester2 = (Semester) obj2;
        if (semester.getBeginMillis() < semester2.getBeginMillis()) {
            return -1;
        }
        return semester.getBeginMillis() == semester2.getBeginMillis() ? 0 : 1;
    }
}
