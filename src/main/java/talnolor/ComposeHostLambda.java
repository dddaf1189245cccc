/*
 * Composable body that hosts content built from a captured Context and ComposeView inside
 * LocalCardContent.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeHostLambda implements TwoArgFunction {

    public final Context context;
    public final ComposeView composeView;

    public ComposeHostLambda(Context context, ComposeView composeView) {
        this.context = context;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer is skipping, the group is
        // skipped. Otherwise the content lambda is remembered under a fixed key and wrapped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LocalCardContent.wrap(TransitUtils.rememberLambda(1829179682, new ComposeHostContent(this.context, this.composeView), composer), composer, 6);
        }
        return Unit.INSTANCE;
    }
}
