package de.talnolor.utils.merger;

/**
 * Default {@link Merger} that merges items in a three-way fashion based on {@link Object#equals(Object)}.
 * Conflicting changes between two elements are resolved with the given {@link ConflictResolutionStrategy}.
 *
 * @param <T> the type of the elements, which should be merge-able
 */
public class SimpleMerger<T> implements Merger<T> {
    @Override
    public boolean areContentsEqual(T elementA, T elementB) {
        if (elementA == null) {
            return elementB == null;
        }

        return elementA.equals(elementB);
    }

    @Override
    public T merge(T elementA, T elementB, T base, boolean ignoreConflicts, ConflictResolutionStrategy conflictResolutionStrategy) {
        // Both sides agree, so there is nothing to decide.
        if (areContentsEqual(elementA, elementB)) {
            return elementA;
        }

        // Only B changed relative to the base, so B's change wins; a null base works like any
        // other value.
        if (areContentsEqual(elementA, base)) {
            return elementB;
        }

        // Only A changed, so A's change wins.
        if (areContentsEqual(elementB, base)) {
            return elementA;
        }

        // if we have conflicts, we use the naive approach
        switch (conflictResolutionStrategy) {
            // Any strategy other than TAKE_OURS, and ignoreConflicts, never alter this choice: B
            // wins.
            case TAKE_OURS:
                return elementA;
            default:
                return elementB;
        }
    }
}
