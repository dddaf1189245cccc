/*
 * Listener for a request's lifecycle: its start, its response, an error with its cause, and
 * cancellation.
 */
package talnolor;

public interface RequestLifecycleCallback extends RequestListener {
    void onStart(
            RequestInfo request);

    void onResponse(
            ResponseInfo response);

    void onError(
            RequestInfo request, Throwable error);

    void onCancel(
            RequestInfo request);
}
