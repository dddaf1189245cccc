/*
 * Builds a connection search screen in Compose. A singleton body, wrapped once in a
 * ComposableLambda2, reads the current Context and several ConnectionSearchProperties values from
 * the composer and passes them to ConnectionSearch. Departure and arrival each keep a remembered
 * mutable state, which an effect block keyed by the collected inputStart value receives. Click
 * handlers are remembered per Context instance and set to null when the property that enables them
 * is false. Every remembered slot is read and written inside start and end group calls on the same
 * composer, so the order of these calls is part of how the slots are matched.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposableHolder {

    /**
     * Created once per class load with the fixed key 779438072 and false as its last flag; all
     * callers share this one lambda.
     */
    public static final ComposableLambda2 contextComposable = new ComposableLambda2(779438072, ContextComposable.INSTANCE, false);

    /**
     * The composable body: the first argument is the composer and the second is the integer change
     * flags.
     */
    public static final class ContextComposable implements TwoArgFunction {

        public static final ContextComposable INSTANCE = new ContextComposable();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ComposerHandle composer = (ComposerHandle) obj;
            // When the low two bits of the flags equal 2 and the composer reports it may skip, the
            // body is skipped and the earlier output stays in place. Any other value, for example
            // 0 or 3, runs the full body.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Read once per run and used below as the key for every remembered click action.
                final Context localContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);

                // rememberedValue returns the Empty marker on the first composition only, so a
                // ConnectionSearchState(7, null, 0L) holder is created and stored once and then
                // handed back on every later recomposition.
                composer.startReplaceableGroup(1849434622);
                Object currentValue = composer.rememberedValue();
                Object none = ComposerHandle.Companion.Empty;
                if (currentValue == none) {
                    currentValue = StateFactory2.mutableStateOf(new ConnectionSearchState(7, null, 0L));
                    composer.updateRememberedValue(currentValue);
                }

                final MutableStateHolder departure = (MutableStateHolder) currentValue;

                composer.endReplaceableGroup();

                // The collected inputStart value is both stored in the effect block and passed as
                // the effect's key.
                String intent = (String) ConnectionSearchProperties.inputStart.collectState(composer);

                // The effect block is rebuilt when inputStart has changed since the last run or
                // when no block is stored yet; otherwise the remembered block and its departure
                // holder are reused.
                composer.startReplaceableGroup(-1633490746);
                boolean sideEffectKeysChanged = composer.changed(intent);
                Object sideEffectBlock = composer.rememberedValue();

                if (sideEffectKeysChanged || sideEffectBlock == none) {
                    sideEffectBlock = new ConnectionSearchLambda(intent, departure, null);
                    composer.updateRememberedValue(sideEffectBlock);
                }

                TwoArgFunction sideEffect = (TwoArgFunction) sideEffectBlock;
                composer.endReplaceableGroup();

                ComposeEffect.runEffect(composer, sideEffect, intent);

                // Arrival repeats the departure steps with its own slot and its own lambda type.
                // It is also keyed to inputStart, so both effect blocks are rebuilt together.
                composer.startReplaceableGroup(1849434622);
                Object currentValue2 = composer.rememberedValue();

                if (currentValue2 == none) {
                    currentValue2 = StateFactory2.mutableStateOf(new ConnectionSearchState(7, null, 0L));
                    composer.updateRememberedValue(currentValue2);
                }

                final MutableStateHolder arrival = (MutableStateHolder) currentValue2;

                composer.endReplaceableGroup();

                String intent2 = (String) ConnectionSearchProperties.inputStart.collectState(composer);
                composer.startReplaceableGroup(-1633490746);

                boolean sideEffectKeysChanged2 = composer.changed(intent2);
                Object sideEffectBlock2 = composer.rememberedValue();

                if (sideEffectKeysChanged2 || sideEffectBlock2 == none) {
                    sideEffectBlock2 = new ConnectionSearchLambda2(intent2, arrival, null);
                    composer.updateRememberedValue(sideEffectBlock2);
                }

                TwoArgFunction sideEffect2 = (TwoArgFunction) sideEffectBlock2;
                composer.endReplaceableGroup();

                ComposeEffect.runEffect(composer, sideEffect2, intent2);

                // The states are read from the holders at this point, so a later update to a
                // holder triggers a new run that picks up the new value.
                final ConnectionSearchState departureState = (ConnectionSearchState) departure.getValue();

                // The isFromCurrentPosition flag goes to ConnectionSearch as its third argument.
                boolean isViaVisible = (Boolean) ConnectionSearchProperties.isFromCurrentPosition.collectState(composer);

                final ConnectionSearchState arrivalState = (ConnectionSearchState) arrival.getValue();
                String viaText = (String) ConnectionSearchProperties.viaText.collectState(composer);
                composer.startReplaceableGroup(1715706777);

                composer.startReplaceableGroup(5004770);
                // changedInstance compares the Context by identity, so a different Context object
                // causes a new ContextAction1 to be built and stored.
                boolean invalid = composer.changedInstance(localContext);
                Object onSwitchComposable = composer.rememberedValue();
                if (invalid || onSwitchComposable == none) {
                    onSwitchComposable = new ContextAction1(localContext);
                    composer.updateRememberedValue(onSwitchComposable);
                }

                NoArgFunction onFromLocationButtonClick = (NoArgFunction) onSwitchComposable;
                composer.endReplaceableGroup();

                // The action stays stored in its slot, but when inputAsButtons is false
                // ConnectionSearch receives null instead.
                if (!((Boolean) ConnectionSearchProperties.inputAsButtons.collectState(composer)).booleanValue()) {
                    onFromLocationButtonClick = null;
                }

                // Uses the same key as the other remembered slots. A SwitchFunctionLambda(0) is
                // created only when the slot is empty, so the same selector object is reused
                // across recompositions.
                Object rememberedValue3 = RememberHelper.remember(composer, 1849434622);

                if (rememberedValue3 == none) {
                    rememberedValue3 = new SwitchFunctionLambda(0);
                    composer.updateRememberedValue(rememberedValue3);
                }

                UnaryFunction selectFromLocation = (UnaryFunction) rememberedValue3;
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(1715712281);

                composer.startReplaceableGroup(5004770);
                // Same identity rule as above: a new Context replaces the stored ContextAction2.
                boolean invalid5 = composer.changedInstance(localContext);
                Object onDepartureButtonClickComposable = composer.rememberedValue();

                if (invalid5 || onDepartureButtonClickComposable == none) {
                    onDepartureButtonClickComposable = new ContextAction2(localContext);
                    composer.updateRememberedValue(onDepartureButtonClickComposable);
                }

                NoArgFunction onDepartureButtonClick = (NoArgFunction) onDepartureButtonClickComposable;
                composer.endReplaceableGroup();

                if (!((Boolean) ConnectionSearchProperties.inputAsButtons.collectState(composer)).booleanValue()) {
                    onDepartureButtonClick = null;
                }

                // SwitchFunctionLambda2(0) is stored once and reused, like the selector above.
                Object rememberedValue5 = RememberHelper.remember(composer, 1849434622);
                if (rememberedValue5 == none) {
                    rememberedValue5 = new SwitchFunctionLambda2(0);
                    composer.updateRememberedValue(rememberedValue5);
                }

                UnaryFunction selectDepartureLocation = (UnaryFunction) rememberedValue5;
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(1715717656);

                composer.startReplaceableGroup(5004770);
                // The via handler is a ToastAction tied to the Context and is dropped to null when
                // showViaButton is false.
                boolean invalid6 = composer.changedInstance(localContext);
                Object rememberedValue7 = composer.rememberedValue();

                if (invalid6 || rememberedValue7 == none) {
                    rememberedValue7 = new ToastAction(localContext);
                    composer.updateRememberedValue(rememberedValue7);
                }

                NoArgFunction onClickViaButton = (NoArgFunction) rememberedValue7;

                composer.endReplaceableGroup();

                if (!((Boolean) ConnectionSearchProperties.showViaButton.collectState(composer)).booleanValue()) {
                    onClickViaButton = null;
                }

                composer.endReplaceableGroup();

                composer.startReplaceableGroup(1715720699);
                composer.startReplaceableGroup(5004770);
                // ContextAction3 is built with 0 and the Context, and it is passed on only while
                // showSwitchButton is true.
                boolean invalid7 = composer.changedInstance(localContext);
                Object attemptCall = composer.rememberedValue();

                if (invalid7 || attemptCall == none) {
                    attemptCall = new ContextAction3(0, localContext);
                    composer.updateRememberedValue(attemptCall);
                }

                NoArgFunction safeAddNest = (NoArgFunction) attemptCall;

                composer.endReplaceableGroup();

                if (!((Boolean) ConnectionSearchProperties.showSwitchButton.collectState(composer)).booleanValue()) {
                    safeAddNest = null;
                }

                composer.endReplaceableGroup();

                // Handlers set to null above reach ConnectionSearch as null. The other nulls,
                // false values and trailing integers fill its remaining parameters and must keep
                // their positions.
                ConnectionSearchKt.ConnectionSearch(null, departureState, isViaVisible, arrivalState, false, viaText, onFromLocationButtonClick, selectFromLocation, onDepartureButtonClick, selectDepartureLocation, onClickViaButton, safeAddNest, null, null, false, false, null, null, composer, 817889280, 0, 258065);
            }
            // Both the skip path and the full path return Unit.
            return UnitValue.INSTANCE;
        }
    }
}
