/*
 * Forwards every change notification to the handler's notifyChanged, discarding the new value
 * itself.
 */
package talnolor;

public final class ChangeObserver2 implements ValueObserver {

    public final ChangeHandler handler;

    public ChangeObserver2(ChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        handler.notifyChanged();
    }
}
