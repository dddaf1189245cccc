/*
 * Singleton comparator that orders Pair2 items by the ScoreValues in their first slot. It sorts by
 * ascending primaryScore, and secondaryScore breaks ties.
 */
package talnolor;

import java.util.Comparator;

public final class PointComparator implements Comparator {
    public static final PointComparator INSTANCE = new PointComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Pair2 pair = (Pair2) obj;
        Pair2 pair2 = (Pair2) obj2;
        // Float.compare sorts NaN above every number and -0.0 below 0.0.
        int compare = Float.compare(((ScoreValues) pair.first).primaryScore, ((ScoreValues) pair2.first).primaryScore);
        if (compare != 0) {
            return compare;
        }
        return Float.compare(((ScoreValues) pair.first).secondaryScore, ((ScoreValues) pair2.first).secondaryScore);
    }
}
