package talnolor;

/**
 * Remote data source with first, next and id fetches, all as suspend calls.
 */
public interface RemoteSource {
    Object fetchFirst(ContinuationImpl continuationImpl);

    Object fetchNext(ContinuationImpl continuationImpl);

    Object fetchById(String identifier, ContinuationImpl continuationImpl);
}
