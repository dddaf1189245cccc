/*
 * A base for selectable StrictMode thread-policy options whose text form is describe(). Subclasses
 * must supply describe and resolve, while onSelected does nothing unless overridden.
 */
package talnolor;

import android.os.StrictMode;

public abstract class ThreadPolicyOption {
	public abstract String describe();

	public void onSelected(int i) {
	}

	public abstract int resolve(String str, int i, StrictMode.ThreadPolicy threadPolicy);

	@Override
	public String toString() {
		return describe();
	}

}
