/*
 * Composable body that shows the default scaffold frame, with remembered content built from the
 * stored Context.
 */
package talnolor;

import android.content.Context;

public final class ScaffoldContentFunction implements TwoArgFunction {

    public final Context context;

    public ScaffoldContentFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the group only when the low two bits equal 2, meaning no change, and the composer
        // allows skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            var content = TransitUtils.rememberHq(408364570, new ContextContent(this.context), composer);
            FrameComponents.ScaffoldFrameDefault(null, content, composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
