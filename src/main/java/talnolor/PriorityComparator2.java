/*
 * Orders ScoredEntry objects by four float scores in turn. The shared instance keeps no state.
 */
package talnolor;

import java.util.Comparator;

public final class PriorityComparator2 implements Comparator {
    public static final PriorityComparator2 instance = new PriorityComparator2();

    @Override
    public final int compare(Object object, Object object2) {
        ScoredEntry scoredEntry = (ScoredEntry)object;
        ScoredEntry scoredEntry2 = (ScoredEntry)object2;
        ScoreValues scoreValues = scoredEntry.getScores();
        ScoreValues scoreValues2 = scoredEntry2.getScores();
        // Here and for quaternary the arguments are swapped, so primary and quaternary sort
        // descending while secondary and tertiary sort ascending. For example, an entry with
        // primary 0.9 comes before one with 0.5.
        int n = Float.compare(scoreValues2.primary, scoreValues.primary);
        if (n != 0) {
            return n;
        }
        if ((n = Float.compare(scoreValues.secondary, scoreValues2.secondary)) != 0) {
            return n;
        }
        if ((n = Float.compare(scoreValues.tertiary, scoreValues2.tertiary)) != 0) {
            return n;
        }
        return Float.compare(scoreValues2.quaternary, scoreValues.quaternary);
    }
}
