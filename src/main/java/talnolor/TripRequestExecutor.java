/*
 * Interface for running a trip request with given parameters as a suspending call.
 */
package talnolor;

public interface TripRequestExecutor {

    public interface HasRequest {
        TripRequest getRequest();
    }

    Object execute(RequestParams requestParams, ContinuationImpl continuationImpl);
}
