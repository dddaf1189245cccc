/*
 * NoArgFunction that shows the fixed text "Via!" through ToastUtils.show with the captured
 * Context, then returns Unit.
 */
package talnolor;

import android.content.Context;

public final class ToastAction implements NoArgFunction {
	public final Context context;

	public ToastAction(Context context) {
		this.context = context;
	}

	@Override
	public final Object invoke() {
		ToastUtils.show(this.context, "Via!");
		Unit unit = Unit.INSTANCE;
		return unit;
	}
}
