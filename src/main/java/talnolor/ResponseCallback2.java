/*
 * A callback for an HTTP call that reports either a failure or a response.
 */
package talnolor;

public interface ResponseCallback2<T> {

    void onFailure(HttpCall<T> call, Throwable t);

    void onResponse(HttpCall<T> call, HttpResponse<T> response);
}
