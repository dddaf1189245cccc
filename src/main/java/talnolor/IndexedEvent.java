package talnolor;

/**
 * A UiEvent subtype carrying one integer index fixed at construction.
 */
public final class IndexedEvent extends UiEvent {
    public final int index;

    public IndexedEvent(int index) {
        this.index = index;
    }
}
