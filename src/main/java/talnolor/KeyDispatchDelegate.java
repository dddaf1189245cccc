/*
 * Lets key dispatching reach the owning Dialog2's own superDispatchKeyEvent and returns its
 * boolean result unchanged.
 */
package talnolor;

import android.view.KeyEvent;

public final class KeyDispatchDelegate implements KeyEventDispatcher.Component {
	public final Dialog2 owner;

	public KeyDispatchDelegate(Dialog2 dialog2) {
		this.owner = dialog2;
	}

	@Override
	public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
		return this.owner.superDispatchKeyEvent(keyEvent);
	}
}
