/*
 * OkHttp ResponseBody that takes its length and media type from the wrapped body. Reads go through
 * a ProgressSource, which receives this body and can therefore reach its listener and totalBytes.
 */
package talnolor;

import com.facebook.react.modules.network.NetworkingModule$a;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSourceImpl bufferedSource;
    public final ResponseBody delegate;
    public final NetworkingModule$a listener;
    public long totalBytes;

    public ProgressResponseBody(ResponseBody responseBody, NetworkingModule$a progressListener) {
        this.delegate = responseBody;
        this.listener = progressListener;
        this.totalBytes = 0;
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final BufferedSource source() {
        // The source is built on the first call and cached, so later calls return the same
        // buffered source and the delegate's source is wrapped only once.
        if (this.bufferedSource == null) {
            this.bufferedSource = SourceBuffers.buffer(new ProgressSource(this, this.delegate.source()));
        }
        return this.bufferedSource;
    }
}
