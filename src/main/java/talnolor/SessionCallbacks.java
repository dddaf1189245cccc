/*
 * Callback contract for receiving items, clearing, and obtaining an invalidation outcome for a
 * recompose scope.
 */
package talnolor;

public interface SessionCallbacks {

    void onItem(Object obj);

    void clear();

    InvalidationOutcome obtainSession(RecomposeScope scope, Object obj);
}
