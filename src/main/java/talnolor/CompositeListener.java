/*
 * Forwards one event to a fixed array of listeners in array order; an exception thrown by one
 * listener stops the rest.
 */
package talnolor;

public final class CompositeListener implements Listener2 {

	public final Listener2[] listeners;

	public CompositeListener(final Listener2[] listeners) {
		this.listeners = listeners;
	}

	@Override
	public final void onEvent(final ListenerEvent talnolorEvent) {
		for (final Listener2 listener : listeners) {
			listener.onEvent(talnolorEvent);
		}
	}
}
