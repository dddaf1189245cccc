/*
 * Continuation frame for joinAll. It keeps the iterator and the label between suspensions, and
 * each resume stores the result and calls AwaitHelpers.joinAll again with itself.
 */
package talnolor;

import java.util.Iterator;

@DebugMetadata(c = "kotlinx.coroutines.AwaitKt", f = "Await.kt", l = 58, m = "joinAll")
public final class JoinAllContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return AwaitHelpers.joinAll(null, this);
    }

    public JoinAllContinuation() {
        super((Continuation) null);
        throw null;
    }

    public JoinAllContinuation(Continuation continuation) {
        super(continuation);
    }
}
