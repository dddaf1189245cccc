/*
 * Composable body that shows a text button for the holder's current user message action, or
 * nothing when that action is null. The click handler is remembered and rebuilt only when the
 * content callback instance or the action changes, so recompositions with the same inputs reuse
 * one handler.
 */
package talnolor;

public final class ComposeWrapperLambda implements Function2 {
    public final ComposableStateHolder stateHolder;
    public final Function1<NavigationAction3, Unit> content;

    public ComposeWrapperLambda(Function1 function1, ComposableStateHolder composableStateHolder) {
        this.stateHolder = composableStateHolder;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2, no parameter changed. If the composer can also skip, the
        // whole group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UserMessageActionUi userMessageActionUi = this.stateHolder.action;
            if (userMessageActionUi != null) {
                composer.startReplaceableGroup(-1633490746);
                Function1<NavigationAction3, Unit> content = this.content;
                boolean changedInstance = composer.changedInstance(content) | composer.changed(userMessageActionUi);
                Object rememberedValue = composer.rememberedValue();
                // Empty marks a slot with no remembered value yet, so the first composition always
                // builds the handler.
                if (changedInstance || rememberedValue == Composer.Companion.Empty) {
                    rememberedValue = new ActionClickHandler(content, userMessageActionUi);
                    composer.updateRememberedValue(rememberedValue);
                }
                NoArgFunction onClick = (NoArgFunction) rememberedValue;
                composer.endReplaceableGroup();
                ButtonKt.TextButton(onClick, null, false, null, null, null, SignetButtons.content(1160035810, new ActionButtonContent(userMessageActionUi), composer), composer, 805306368, 510);
            }
        }
        return Unit.INSTANCE;
    }
}
