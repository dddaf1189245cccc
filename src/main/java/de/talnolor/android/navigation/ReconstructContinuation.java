/*
 * Continuation for the suspending reconstruct call of TripReconstructor. On resumption it stores
 * the delivered result, flags itself and calls reconstruct again with itself, so the call
 * continues from the state kept in this object.
 */
package de.talnolor.android.navigation;

import de.talnolor.android.navigation.NavigationConnectorImpl.TripReconstructor;

import talnolor.ContinuationImpl;
import talnolor.DebugMetadata;

@DebugMetadata(c = "de.talnolor.android.navigation.NavigationConnectorImpl$init$1", f = "NavigationConnectorImpl.kt", l = 78, m = "reconstruct")
public final class ReconstructContinuation extends ContinuationImpl {
    public Object result;
    public final TripReconstructor reconstructor;
    public int label;

    public ReconstructContinuation(TripReconstructor tripReconstructor, ContinuationImpl continuation) {
        super(continuation);
        this.reconstructor = tripReconstructor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which reconstruct can test to tell a resumed call apart from
        // a fresh one.
        this.label |= 0x80000000;
        // The first argument is null because the state needed to continue travels in this
        // continuation.
        return this.reconstructor.reconstruct(null, this);
    }
}
