/*
 * Singleton Compose lambda that builds a PreviewBody from the current Android Context and shows it
 * inside LocalTheme.ThemeWrapper.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class PreviewContent implements Function22 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips the body when the low two bits of the change flags equal 2 and the composer allows
        // skipping.
        if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b_3);
            LocalTheme.ThemeWrapper(ComposableLambdas.composableLambda(-1221208188, new PreviewBody(context), composer), composer, 6);
        }
        return Unit.INSTANCE;
    }
}
