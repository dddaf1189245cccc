/*
 * Provider that gets a ViewState from its source on each call and returns it wrapped in a new
 * ViewStateWrapper.
 */
package talnolor;

public final class StateProviderWrapper implements Provider4 {
    public final ProviderSource source;

    public StateProviderWrapper(ProviderSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ViewState state = (ViewState) this.source.get();

        return new ViewStateWrapper(state);
    }
}
