/*
 * Predicate over a NearestLeg; implementations decide when a leg matches.
 */
package talnolor;

import androidx.annotation.NonNull;

public interface TripFilter {
    boolean matches(@NonNull NearestLeg destLeg);
}
