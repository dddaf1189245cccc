/*
 * Disposable whose dispose does nothing, so it can be called any number of times.
 */
package talnolor;

public final class NoOpDisposable implements Disposable {
	
	@Override
	public final void dispose() {
		// no op
	}
}
