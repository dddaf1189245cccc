/*
 * A composable body that draws a content view of size 150, made clickable, whose click handler is
 * a MapClickAction built from the current Android Context and kept across recompositions.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ContextLambda implements TwoArgFunction {
	public static final ContextLambda instance = new ContextLambda();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// The work differs only when the low two bits of the flags equal 2 and composer.h()
		// returns true, in which case composer.D() replaces it; both drawing branches are
		// identical.
		if ((3 & ((Number) obj2).intValue()) != 2) {
			// The Context is read from the Android platform's composition local, so it follows
			// whatever context the surrounding composition provides.
			Context context = (Context) composer.E(AndroidCompositionLocals_androidKt.b_3);
			androidx.compose.ui.d modifier = androidx.compose.foundation.layout.g.f(androidx.compose.ui.d.a.b, 150).o(androidx.compose.foundation.layout.g.a_4);
			composer.L(5004770);
			boolean changed = composer.y(context);
			Object remembered = composer.w();
			// A new MapClickAction is built only when composer.y reports a changed context or
			// nothing is stored yet (EMPTY); otherwise the stored action is reused, so
			// recompositions with the same context keep one handler instance.
			if (changed || remembered == Composer.ComposerKeys.EMPTY) {
				remembered = new MapClickAction(context);
				composer.q(remembered);
			}
			NoArgFunction onClick = (NoArgFunction) remembered;
			composer.F();
			ContentViews.render(androidx.compose.foundation.c.c(modifier, false, null, null, onClick, 7), null, false, false, null, true, false, 0.0f, null, null, null, composer, 1572864, 0, 8126);
		} else if (composer.h()) {
			composer.D();
		} else {
			Context context = (Context) composer.E(AndroidCompositionLocals_androidKt.b_3);
			androidx.compose.ui.d modifier = androidx.compose.foundation.layout.g.f(androidx.compose.ui.d.a.b, 150).o(androidx.compose.foundation.layout.g.a_4);
			composer.L(5004770);
			boolean changed = composer.y(context);
			Object remembered = composer.w();
			if (changed || remembered == Composer.ComposerKeys.EMPTY) {
				remembered = new MapClickAction(context);
				composer.q(remembered);
			}
			NoArgFunction onClick = (NoArgFunction) remembered;
			composer.F();
			ContentViews.render(androidx.compose.foundation.c.c(modifier, false, null, null, onClick, 7), null, false, false, null, true, false, 0.0f, null, null, null, composer, 1572864, 0, 8126);
		}
		return Unit.INSTANCE;
	}
}
