/*
 * Holds a single StateAdapter reference that is set at construction.
 */
package talnolor;

public final class StateHolder2 {
    public final StateAdapter adapter;

    public StateHolder2(StateAdapter adapter) {
        this.adapter = adapter;
    }
}
