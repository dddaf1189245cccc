/*
 * Log listener that passes every event's name and value, and the close signal, straight to the
 * LogBackend given at construction, with no behavior of its own.
 */
package talnolor;

public final class ForwardingListener implements LogListener {
    public final LogBackend delegate;

    public ForwardingListener(LogBackend delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(String name, String value) {
        this.delegate.onEvent(name, value);
    }

    @Override
    public void onClose() {
        this.delegate.onClose();
    }
}
