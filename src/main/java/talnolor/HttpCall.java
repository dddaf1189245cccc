/*
 * Contract for one HTTP call on an OkHttp Request. It runs either synchronously or by enqueueing a
 * callback.
 */
package talnolor;

import okhttp3.Request;

public interface HttpCall<T> extends Cloneable {
    void cancel();

    HttpCall<T> clone();

    CallResponse<T> execute();

    boolean isCanceled();

    void enqueue(ResponseCallback<T> responseCallback);

    Request request();
}
