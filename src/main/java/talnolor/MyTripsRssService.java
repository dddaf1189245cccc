package talnolor;

/**
 * Adds suspending fetches by key, by index and of all items to MyTripsNotificationService.
 */
public interface MyTripsRssService extends MyTripsNotificationService {
    Object fetchByKey(String str, ContinuationImpl continuation);

    Object fetchItem(int i, ContinuationImpl continuation);

    Object fetchItems(ContinuationImpl continuation);
}
