/*
 * Callback that releases the held cleanup handle and then throws.
 */
package talnolor;

public final class FailingRequestAction implements Function0 {
    public final OverlayHandle.Provider provider;
    public final CleanupHandle cleanup;

    @Override
    public final Object invoke() {
        ((OverlayHandle.Provider.Default) this.provider).getClass();
        // The cast above needs provider to be OverlayHandle.Provider.Default, and it fails before
        // any cleanup takes place.
        this.cleanup.release();
        // throw null raises NullPointerException, so invoke never returns normally.
        throw null;
    }

    public FailingRequestAction(OverlayHandle.Provider provider, CleanupHandle cleanupHandle) {
        this.provider = provider;
        this.cleanup = cleanupHandle;
    }
}
