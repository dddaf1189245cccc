/*
 * Suspension state for copying from a channel to an OutputStream. It keeps the stream, the
 * channel, the bytes copied so far and the resume label across suspension.
 */
package talnolor;

import java.io.IOException;
import java.io.OutputStream;

@ok3(c = "io.ktor.utils.io.jvm.javaio.WritingKt", f = "Writing.kt", l = {25}, m = "copyTo")
public final class WritingCopyToContinuation extends ContinuationImpl {
    public OutputStream output;
    public ChannelPort channel;
    public long copiedBytes;
    public Object result;
    public int label;

    @Override
    public Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // The sign bit marks a resume, so copyTo restores its state from this object instead of
        // from the null and 0 arguments.
        int index = label | Integer.MIN_VALUE;
        label = index;
        return WritingKt.copyTo(null, null, 0L, this);
    }

    public WritingCopyToContinuation() {
        super(null);
        throw null;
    }

    public WritingCopyToContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
