/*
 * Runs one BaseHttpRequest on an AsyncTask background thread and reports the outcome to a
 * TaskListener. executeRequest sets the shared tag and starts the task. doInBackground turns the
 * request's value and last response into a LoaderResult, or turns any exception or
 * OutOfMemoryError into one. onPostExecute sends a ServiceException error to onSessionExpired and
 * every other result to onResponse.
 */
package talnolor;

import android.os.AsyncTask;

import java.net.HttpURLConnection;

public final class HttpRequestTask<T> extends AsyncTask {
    // Shared log tag, replaced on every request with a suffixed variant
    public static String TAG = "HttpRequestTask";
    public final TaskListener<T> listener;

    public interface TaskListener<T> {
        void onResponse(LoaderResult<T> loaderResult);

        void onSessionExpired();
    }

    public HttpRequestTask(TaskListener<T> taskListener) {
        // A null listener is rejected here, so onPostExecute can call the listener without
        // checking it.
        if (taskListener != null) {
            this.listener = taskListener;
            return;
        }
        throw new NullPointerException("listener == null");
    }

    public final void executeRequest(BaseHttpRequest<T> baseHttpRequest, String str) {
        TAG = "HttpRequestTask-".concat(str);
        execute(new BaseHttpRequest[]{baseHttpRequest});
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        LoaderResult loaderResult;
        BaseHttpRequest baseHttpRequest = ((BaseHttpRequest[]) objArr)[0];
        try {
            Object executeRequest = baseHttpRequest.executeRequest(TAG);
            // If the task was cancelled while the request ran, the open connection is disconnected
            // and null is returned, which onPostExecute ignores.
            if (isCancelled()) {
                HttpURLConnection httpURLConnection = baseHttpRequest.connection;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return null;
            }
            loaderResult = new LoaderResult<>(executeRequest, baseHttpRequest.lastResponse);
        } catch (Exception e) {
            // A failure still yields a LoaderResult, with a null value and the error inside its
            // HttpResult, so the listener is reached through the same path; the log uses the fixed
            // tag, not TAG.
            loaderResult = new LoaderResult<>(null, new HttpResult(e));
            ChunkedLogger.logWithThrowable("HttpRequestTask", e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        } catch (OutOfMemoryError e2) {
            loaderResult = new LoaderResult<>(null, new HttpResult(e2));
            ChunkedLogger.logThrowable("HttpRequestTask", e2);
        }
        return loaderResult;
    }

    @Override
    public final void onPostExecute(Object obj) {
        LoaderResult loaderResult = (LoaderResult) obj;
        if (!isCancelled() && loaderResult != null) {
            if (loaderResult.response.status.getError() instanceof ServiceException) {
                this.listener.onSessionExpired();
            } else {
                this.listener.onResponse(loaderResult);
            }
        }
    }
}
