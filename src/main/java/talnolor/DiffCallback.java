/*
 * Declares an equality check for pairs of ScoreValues items and keeps two shared comparator
 * instances in a nested holder.
 */
package talnolor;

public interface DiffCallback {
    boolean areItemsTheSame(ScoreValues scoreValues, ScoreValues scoreValues2);

    public final class Comparators {
        public static final NullSafeComparator nullSafeComparator = new NullSafeComparator();
        public static final StrictComparator strictComparator = new StrictComparator();
    }
}
