/*
 * Holds continuation state for LogWorker.i, with messages, result and index as its saved fields.
 */
package talnolor;

import de.rendavia.mticket.services.log.LogWorker;

import java.util.List;

@CoroutineDebugInfo(c = "de.rendavia.mticket.services.log.LogWorker", f = "LogWorker.kt", l = {61, 64, 71, 76}, m = "sendMessagesInBulk")
public final class SendMessagesContinuation extends ContinuationImpl {
    public final LogWorker worker;
    public List messages;
    public int result;
    public Object index;

    public SendMessagesContinuation(LogWorker logWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = logWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.index = obj;
        // Sets the sign bit of result after storing the resumed value in index, then re-enters
        // worker.i with a null first argument and this continuation.
        this.result |= Integer.MIN_VALUE;
        return this.worker.i(null, this);
    }
}
