/*
 * State holder backed by two mutable state cells, both created from the constructor's value.
 * getInitialValue reads the initialState cell and getValue reads targetState.
 */
package talnolor;

public final class MutableStateHolder<S> extends StateHolder5<S> {
    public final MutableState2 initialState;
    /**
     * Read by getValue; in this class only the constructor writes it.
     */
    public final MutableState2 targetState;

    public MutableStateHolder(S state) {
        this.initialState = StateFactory2.mutableStateOf(state);
        this.targetState = StateFactory2.mutableStateOf(state);
    }

    @Override
    public final S getInitialValue() {
        return (S) this.initialState.getValue();
    }

    @Override
    public final S getValue() {
        return (S) this.targetState.getValue();
    }

    @Override
    public final void setValue(S value) {
        this.initialState.setValue(value);
    }

    @Override
    public final void addObserver(StateObserver<S> observer) {
    }

    @Override
    public final void dispose() {
    }
}
