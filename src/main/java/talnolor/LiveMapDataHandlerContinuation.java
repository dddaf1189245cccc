/*
 * Resumable state for the suspend function AbstractLiveMapDataProvider.handleMapData. The L$
 * fields keep handleMapData's locals, such as the Context, two functions, maps and an iterator,
 * across suspension, result receives the value it resumes with and label records the resume point.
 * invokeSuspend re-enters handleMapData with this object as its continuation.
 */
package talnolor;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

@CoroutineDebugInfo(
        c = "de.talnolor.maps.manager.AbstractLiveMapDataProvider",
        f = "AbstractLiveMapDataProvider.kt",
        l = {58, 66},
        m = "handleMapData"
)
public final class LiveMapDataHandlerContinuation extends ContinuationImpl {
    public Context L$0;
    public UnaryFunction L$1;
    public UnaryFunction L$2;
    public LinkedHashMap L$3;
    public Iterator L$4;
    public LinkedHashMap L$5;
    public Object L$6;
    public Object result;
    public final AbstractLiveMapDataProvider<Object, Object> owner;
    // Resume point; invokeSuspend sets its top bit while keeping the lower bits.
    public int label;

    public LiveMapDataHandlerContinuation(AbstractLiveMapDataProvider provider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so handleMapData can read it from this
        // object.
        this.result = obj;
        // Setting Integer.MIN_VALUE keeps the step number, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // All data arguments are null; only owner and this continuation are passed.
        return AbstractLiveMapDataProvider.handleMapData(this.owner, null, null, null, null, this);
    }
}
