/*
 * A plain mutable holder of selection data, with no behavior of its own.
 */
package talnolor;

public final class SelectionState {
    public StateHolder<SelectableItem> options;
    public StateHolder<SelectableItem> defaults;
    public SelectableItem previous;
    public SelectableItem selected;
    public boolean enabled;
}
