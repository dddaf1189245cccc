/*
 * Suspension state for the repository's fetch coroutine. It keeps the saved locals, the last
 * result and the state label between resumptions, and it re-enters fetch with itself.
 */
package talnolor;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "de.talnolor.config.dynamic.DynamicConfigurationRepository", f = "DynamicConfigurationRepository.kt", l = {204, 156, 157, 158}, m = "fetch")
public final class FetchContinuation<T> extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public SyncLock L$2;
    public Object result;
    public int label;
    public final DynamicConfigurationRepository owner;

    public FetchContinuation(DynamicConfigurationRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Before fetch is re-entered with this continuation, the sign bit of label is set while
        // the lower bits stay as stored.
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
