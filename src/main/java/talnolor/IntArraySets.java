/*
 * Returns whatever int-array set IntArraySetFactory.create builds.
 */
package talnolor;

import java.util.Set;

public final class IntArraySets {
    public static Set<int[]> empty() {
        return IntArraySetFactory.create();
    }
}
