/*
 * Wraps a response byte source so that every read adds to the ProgressResponseBody's running byte
 * total. When a report is due, it sends the request id, bytes read so far and content length as a
 * "didReceiveNetworkDataProgress" event to the ReactContext.
 */
package talnolor;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.network.NetworkingModule$a;

public final class ProgressResponseSource extends ForwardingSource {

    public final ProgressResponseBody body;

    public ProgressResponseSource(ProgressResponseBody progressResponseBody, BufferedSource source) {
        super(source);
        body = progressResponseBody;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        long bytesRead = super.read(sink, byteCount);
        ProgressResponseBody progressResponseBody = this.body;
        // An end-of-stream read returns -1, which adds nothing. For example, reads of 8192, then
        // 4000, then -1 give totals of 8192, 12192 and 12192.
        long totalBytes = progressResponseBody.totalBytes += bytesRead != -1 ? bytesRead : 0L;
        long contentLength = progressResponseBody.delegate.contentLength();
        boolean isDone = bytesRead == -1;
        NetworkingModule$a reporter = progressResponseBody.listener;
        long nanoTime = System.nanoTime();
        // An event is sent either at end of stream or when NetworkingModule.f approves the current
        // time against the last send time. No event is sent when the listener's val$b equals
        // "text".
        if ((isDone || NetworkingModule.f(nanoTime, reporter.a)) &&
            !reporter.val$b.equals("text")) {
            WritableArray array = Arguments.createArray();
            array.pushInt(reporter.val$d);
            // Both counts are narrowed to int because WritableArray.pushInt takes an int.
            array.pushInt((int) totalBytes);
            array.pushInt((int) contentLength);
            ReactContext reactContext = reporter.val$c;
            if (reactContext != null) {
                reactContext.emitDeviceEvent("didReceiveNetworkDataProgress", array);
            }
            // The send time is recorded only after an event has been sent, so the next f check
            // compares against it.
            reporter.a = nanoTime;
        }
        return bytesRead;
    }
}
