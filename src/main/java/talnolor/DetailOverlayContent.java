/*
 * Composable body that renders the connection detail overlay while a connection is selected. On
 * each run it reads the selected connection and content model from two mutable states. It then
 * builds two callbacks, cached across recompositions in the composer's remembered slots, and
 * passes them to DetailOverlayScreen.render.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class DetailOverlayContent implements TwoArgFunction {
    public final MutableValue detailState;
    public final ConnectionDetailsScreen2 callback;
    public final MutableValue valueState;

    public DetailOverlayContent(MutableValue mutableState, ConnectionDetailsScreen2 connectionDetailsScreen2, MutableValue mutableState2) {
        this.detailState = mutableState;
        this.callback = connectionDetailsScreen2;
        this.valueState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRecorder composer = (ComposeRecorder) obj;
        // When the low two bits of the second argument equal 2 and the composer is skipping, the
        // whole group is skipped instead of being run again.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
            Connection connection = (Connection) this.detailState.getValue();
            // With no selected connection nothing is rendered, but the method still returns
            // normally.
            if (connection != null) {
                ContentModel contentModel = (ContentModel) this.valueState.getValue();
                composer.startReplaceableGroup(5004770);
                ConnectionDetailsScreen2 callback = this.callback;
                boolean changed = composer.changed(callback);
                Object rememberedValue = composer.rememberedValue();
                ComposeRecorder.Keys.EmptyMarker empty = ComposeRecorder.Keys.EMPTY;
                // The link handler is rebuilt only when the callback instance changed or the slot
                // is still empty on first composition; otherwise the cached handler is reused.
                if (changed || rememberedValue == empty) {
                    rememberedValue = new ExternalLinkHandler(callback);
                    composer.updateRememberedValue(rememberedValue);
                }
                UnaryFunction unaryFunction = (UnaryFunction) rememberedValue;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1633490746);
                // The second callback captures both the callback and detailState, so a change to
                // either forces a new CallbackAction; the non-short-circuit | makes both change
                // checks run every time.
                boolean changed2 = composer.changed(callback) | composer.changedInstance(this.detailState);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == empty) {
                    rememberedValue2 = new CallbackAction(0, callback, this.detailState);
                    composer.updateRememberedValue(rememberedValue2);
                }
                UnaryFunction unaryFunction2 = (UnaryFunction) rememberedValue2;
                composer.endReplaceableGroup();
                DetailOverlayScreen.render(connection, contentModel, unaryFunction, unaryFunction2, false, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
