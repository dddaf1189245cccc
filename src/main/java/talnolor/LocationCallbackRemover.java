/*
 * Deferred action that passes the stored update callback to the fused location client taken from
 * the location source's lazy value, then returns Unit.
 */
package talnolor;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class LocationCallbackRemover implements NoArgFunction {
    public final FusedLocationTracker.UpdateCallback callback;
    public final LocationSource holder;

    public LocationCallbackRemover(LocationSource holder, FusedLocationTracker.UpdateCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ((FusedLocationProviderClient) this.holder.lazyLocation.getValue()).b(this.callback);
        return Unit.a;
    }
}
