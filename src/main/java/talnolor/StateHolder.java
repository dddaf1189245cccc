/*
 * Wraps one ScrollListState, given at construction and kept in a final field.
 */
package talnolor;

public final class StateHolder {

    public final ScrollListState state;

    public StateHolder(ScrollListState scrollListState) {
        this.state = scrollListState;
    }
}
