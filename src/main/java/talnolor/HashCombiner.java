/*
 * Adds the map's hash to seed and multiplies by hashMultiplier, e.g. (7 + 3) × 31 = 310.
 */
package talnolor;

import java.util.Map;

public final class HashCombiner {
    public static int combineHash(int seed, int hashMultiplier, Map map) {
        return (seed + map.hashCode()) * hashMultiplier;
    }
}
