/*
 * Looks up a view by id with the id first, delegating to View.requireViewById, which throws when
 * the id is absent.
 */
package talnolor;

import android.view.View;

public final class ViewUtils4 {
	public static View requireViewById(int i, View view) {
		return view.requireViewById(i);
	}
}
