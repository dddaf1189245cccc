/*
 * Base fetcher that opens local content synchronously. request asks the subclass's openData for
 * the resource, keeps it in data and passes it to the callback; a FileNotFoundException goes to
 * onError instead. prepare closes whatever data holds through closeData and ignores IOException.
 * cancel does nothing, and the status is always LOCAL.
 */
package talnolor;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads data for a local content URI.
 *
 * @param <T> the type of the data that's provided by this class.
 */
public abstract class LocalUriFetcher<T> implements AsyncRequest<T> {
    public final ContentResolver resolver;
    public final Uri uri;
    /**
     * Last opened resource, kept so that prepare can close it.
     */
    public T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void request(LoadPriority priority, AsyncRequest.Callback2<? super T> callback) {
        try {
            Object data2 = openData(resolver, uri);
            // Unchecked cast; openData must return an instance of T, or a ClassCastException
            // surfaces later at the point of use.
            data = (T) data2;
            callback.onSuccess(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable("LocalUriFetcher", 3);
            callback.onError(e);
        }
    }

    @Override
    public final void cancel() {
    }

    public abstract void closeData(T data) throws IOException;

    public abstract Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException;

    @Override
    public final void prepare() {
        T t = data;
         if (t != null) {
            try {
                // IOException from closing is swallowed, so prepare never throws.
                closeData(t);
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final DataOrigin getStatus() {
        return DataOrigin.LOCAL;
    }
}
