/*
 * Saved state of a suspended repository get call, generic in the object type, holding its result,
 * a serializer slot and a step label.
 */
package talnolor;

import kotlinx.serialization.KSerializer;

@ContinuationMetadata(c = "de.talnolor.app.dataflow.objectcache.PersistentObjectRepository", f = "PersistentObjectRepository.kt", l = {36, 37}, m = "get$screennavigation_release")
public final class PersistentObjectGetContinuation<T> extends ContinuationImpl {
    public Object result;
    public final PersistentObjectRepository this$0;
    public KSerializer objectCache;
    public int label;

    public PersistentObjectGetContinuation(PersistentObjectRepository persistentObjectRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = persistentObjectRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Only the sign bit of label has changed, so the step number survives; get is re-entered
        // with two null arguments and this continuation.
        return this.this$0.get(null, null, this);
    }
}
