/*
 * Orders time-diff entries by timeMillis, giving the sign of o1 minus o2; for example, 5000 and
 * 3000 give 1.
 */
package talnolor;

public final class TimeDiffComparator implements TwoArgFunction {
    @Override
    public final Object invoke(Object first, Object second) {
        TimeDiffs.Entry o1 = (TimeDiffs.Entry) first;
        TimeDiffs.Entry o2 = (TimeDiffs.Entry) second;
        return Long.signum(o1.timeMillis - o2.timeMillis);
    }
}
