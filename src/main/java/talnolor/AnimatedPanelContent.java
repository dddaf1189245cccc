/*
 * Renders a panel whose visibility follows an observable Boolean, sliding in and out with two
 * cached SlideOffset(1) functions. The enter and exit offsets are each read from their own
 * composer group; a new one is created only when the value read back equals EMPTY, so later passes
 * reuse the stored objects.
 */
package talnolor;

public final class AnimatedPanelContent implements BinaryFunction {
    public final ObservableValue<Boolean> visible;
    public final PanelModel model;
    public final PanelAction firstAction;
    public final PanelAction secondAction;

    public AnimatedPanelContent(ObservableValue<Boolean> visible, PanelModel model, PanelAction firstAction, PanelAction secondAction) {
        this.visible = visible;
        this.model = model;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    /**
     * Skips when the low two bits of the second argument equal 2 and the composer reports
     * skipping. For example, 6 & 3 = 2 may skip, while 7 & 3 = 3 always recomposes.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        // Skip when nothing changed since the last composition
        if ((((Number) o1).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipGroup();
        } else {
            // Visibility is read fresh on every pass that is not skipped.
            boolean isVisible = visible.getValue().booleanValue();
            composer.startGroup(1849434622);
            Object enterOffset = composer.readCachedValue();
            Object empty = ComposeContext.Companion.EMPTY;
            if (enterOffset == empty) {
                enterOffset = new SlideOffset(1);
                composer.writeCachedValue(enterOffset);
            }
            UnaryFunction enterFunction = (UnaryFunction) enterOffset;
            composer.endGroup();
            EnterAnimation enter = Transitions.enter(enterFunction);
            composer.startGroup(1849434622);
            Object exitOffset = composer.readCachedValue();
            if (exitOffset == empty) {
                exitOffset = new SlideOffset(1);
                composer.writeCachedValue(exitOffset);
            }
            UnaryFunction exitFunction = (UnaryFunction) exitOffset;
            composer.endGroup();
            // Passes the visibility flag, the enter and exit transitions and a lambda keyed
            // 868580849 to androidx.compose.animation.d.d. That lambda wraps the model and both
            // actions.
            androidx.compose.animation.d.d(isVisible, null, enter, Transitions.exit(exitFunction), null,
                    ComposableLambdas.create(868580849, new AnimatedPanelBody(model, firstAction, secondAction), composer), composer, 200064, 18);
        }
        return Unit.a;
    }
}
