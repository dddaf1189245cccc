/*
 * Composable content for a trip screen. Unless the composer can skip, it installs a remembered
 * effect tied to the trip context. It then renders LiveNavigationHost with the box scope, the
 * context, the event callback and the modifier.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class TripContentLambda implements TwoArgFunction {
    public final TripContext state;
    public final BoxScope scope;
    public final UnaryFunction<TripContent.Event, Unit> onStateChange;
    public final Modifier modifier;

    public TripContentLambda(TripContext tripContext, BoxScope boxScope, UnaryFunction<? super TripContent.Event, Unit> unaryFunction, Modifier modifier) {
        state = tripContext;
        scope = boxScope;
        onStateChange = (UnaryFunction<TripContent.Event, Unit>) unaryFunction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped only when the low two bits of the changed flags equal 2 and the composer reports
        // that it is skipping.
        if ((intValue & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            // The effect object is created once for this composition slot and reused on
            // recomposition, so its identity stays stable.
            if (rememberedValue == Composer.Companion.Empty) {
                rememberedValue = new LiveNavigationInitCheck(2, null);
                composer.updateRememberedValue(rememberedValue);
            }
            TwoArgFunction effect = (TwoArgFunction) rememberedValue;
            composer.endReplaceGroup();
            TripContext state = this.state;
            // Installed before LiveNavigationHost renders, with the trip context as its argument.
            ComposeEffect.install(composer, effect, state);
            UnaryFunction<TripContent.Event, Unit> onStateChange = this.onStateChange;
            LiveNavigationUi.LiveNavigationHost(scope, state, onStateChange, null, modifier, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
