/*
 * Adapts a releasable resource to the disposable interface, so each dispose call releases the
 * wrapped resource.
 */
package talnolor;

public final class DisposableOwner implements Disposable2 {
    public final ReleasableResource owner;

    public DisposableOwner(ReleasableResource delegate) {
        owner = delegate;
    }

    @Override
    public final void dispose() {
        owner.release();
    }
}
