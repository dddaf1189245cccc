/*
 * Shows a toast saying dismiss was clicked, then dismisses the current debug banner and returns
 * Unit.
 */
package talnolor;

import android.content.Context;

public final class DismissHandler implements NoArgFunction {

	public final Context context;
	public DismissHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final Object invoke() {
		ToastUtils.show(context, "Dismiss clicked!");
		DebugBanner.current.dismiss();
		return Unit.a;
	}
}
