/*
 * Captures the arguments for ContentLayout.render and replays them when invoked with a Composer.
 * It ignores the second argument and returns Unit.
 */
package talnolor;

public final class ContentInvoker implements Function22 {
    public final ContentStore store;
    public final boolean enabled;
    public final boolean cached;
    public final long timeoutMillis;
    public final ComposableFunction dispatcher;
    public final int changedBits;
    public final int sourceIndex;

    public ContentInvoker(ContentStore store, boolean enabled, boolean cached, long timeoutMillis,
                          ComposableFunction dispatcher, int changedBits, int sourceIndex) {
        this.store = store;
        this.enabled = enabled;
        this.cached = cached;
        this.timeoutMillis = timeoutMillis;
        this.dispatcher = dispatcher;
        this.changedBits = changedBits;
        this.sourceIndex = sourceIndex;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        // The low bit is forced on before mixing, so changedBits of 0 becomes mixBits(1) and 6
        // becomes mixBits(7).
        int mixedChanged = BitMixer.mixBits(this.changedBits | 1);
        ContentLayout.render(this.store, enabled, this.cached, timeoutMillis, dispatcher, (Composer) composer,
                mixedChanged, this.sourceIndex);
        return Unit.INSTANCE;
    }
}
