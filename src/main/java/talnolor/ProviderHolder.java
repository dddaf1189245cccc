/*
 * Marker implementation that holds a single ProvidedState set at construction.
 */
package talnolor;

public final class ProviderHolder implements StateProviderMarker {
    public final ProvidedState state;

    public ProviderHolder(ProvidedState state) {
        this.state = state;
    }
}
