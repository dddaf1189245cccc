/*
 * Mutable state that forwards every read and write to a wrapped state, while reporting the
 * coroutine context given at construction.
 */
package talnolor;

public final class DelegatedState<T> implements ContextualState<T>, MutableState<T> {
    public final CoroutineContext2 context;
    public final MutableState<T> delegate;

    public DelegatedState(MutableState<T> mutableState, CoroutineContext2 context) {
        this.context = context;
        this.delegate = mutableState;
    }

    @Override
    public final T getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final CoroutineContext2 getContext() {
        return this.context;
    }

    @Override
    public final void setValue(T value) {
        this.delegate.setValue(value);
    }
}
