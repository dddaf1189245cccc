/*
 * Interface that tests a query key and fetches for it as a suspending call that takes a
 * continuation.
 */
package talnolor;

public interface SuspendPredicate extends StateFlowSource {
    boolean matches(QueryKey state);

    Object fetch(QueryKey state, ContinuationImpl continuation);
}
