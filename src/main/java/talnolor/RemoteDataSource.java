package talnolor;

/**
 * Suspend-style fetch calls; each returns its result or a suspension marker.
 */
public interface RemoteDataSource {
    Object fetchAll(ContinuationImpl continuation);

    Object fetchByKey(RemoteItem item, ContinuationImpl continuation);

    Object fetchByName(String str, String str2, ContinuationImpl continuation);

    Object fetchByQuery(String str, QueryOptions options, ContinuationImpl continuation);
}
