/*
 * Folds a long into a running hash as (hash + hash of value) times multiplier; for example, hash
 * 0, multiplier 31 and value 5 give 155.
 */
package talnolor;

public final class LongHashCombiner {
    public static int combineHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
}
