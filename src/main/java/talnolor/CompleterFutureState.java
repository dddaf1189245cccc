package talnolor;

/**
 * {@link ValueBase} implementation which acts as the delegate of {@link SettableFutures.CompleterFuture}.
 *
 * @param <T>
 */
public final class CompleterFutureState<T> extends ValueBase<T> {
    public final SettableFutures.CompleterFuture<T> completerFuture;

    public CompleterFutureState(SettableFutures.CompleterFuture<T> completerFuture) {
        this.completerFuture = completerFuture;
    }

    /**
     * Adds the completer's tag to the pending description.
     */
    @Override
    public final String pendingToString() {
        // The completer is held only weakly, so it may already be gone while the future is
        // pending.
        SettableFutures.Completer<T> completer = this.completerFuture.completerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }

        return "tag=[" + completer.tag + "]";
    }
}
