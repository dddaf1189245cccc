/*
 * Passes each load request, with its data, result and callback unchanged, to the Loader instance
 * it owns.
 */
package talnolor;

public final class DataLoader2 extends AbstractMarker {

    public final Loader loader = new Loader();

    public final void load(ApplierOps data, Result3 result, Callback3 callback) {
        loader.execute(data, result, callback);
    }
}
