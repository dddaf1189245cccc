/*
 * Suspending lookups, one by integer and one by string key, each taking user settings and a
 * continuation.
 */
package talnolor;

public interface SuspendingSource extends SubscriptionService {
    Object awaitItem(int i, MyTripsUserSettings myTripsUserSettings, ContinuationImpl continuationImpl);

    Object awaitKey(String str, MyTripsUserSettings myTripsUserSettings, ContinuationImpl continuationImpl);
}
