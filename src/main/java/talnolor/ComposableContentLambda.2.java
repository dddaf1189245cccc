/*
 * Composable content that reads text, an optional info icon, size and state from LinkElement
 * properties and renders a Link with an action built from the current Context.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposableContentLambda implements TwoArgFunction {
    public static final ComposableContentLambda instance = new ComposableContentLambda();

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // whole group is skipped and nothing is read or emitted.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            String text = (String) LinkElement.textProperty.read(composer);
            composer.startReplaceGroup(135793422);
            // The icon is loaded only when hasPainterProperty reads true; otherwise painter is
            // null.
            Painter painter = ((Boolean) LinkElement.hasPainterProperty.read(composer)).booleanValue() ? IconResolver.painterResource(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info) : null;
            composer.endReplaceGroup();
            SectionSize size = (SectionSize) LinkElement.sizeProperty.read(composer);
            SectionState state = (SectionState) LinkElement.stateProperty.read(composer);
            composer.startReplaceGroup(5004770);
            boolean changed = composer.changed(context);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt only when the Context changed or nothing is remembered yet, so
            // recompositions reuse the same instance.
            if (changed || remembered == Composer.Companion.Empty) {
                remembered = new ContextAction(0, context);
                composer.updateRememberedValue(remembered);
            }
            NoArgFunction action = (NoArgFunction) remembered;
            composer.endReplaceGroup();
            LinkComposablesKt.Link(null, text, painter, size, state, action, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
