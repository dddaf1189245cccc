/*
 * Two-argument Compose callback that renders an EventItem from the captured modifier, resource
 * provider and image model, using the composer passed as its first argument.
 */
package talnolor;

import de.talnolor.utils.EventResourceProvider;

public final class ComposeEventHandler implements TwoArgFunction {
    public final androidx.compose.ui.d modifier;
    public final EventResourceProvider resourceProvider;
    public final EventImageModel state;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public ComposeEventHandler(androidx.compose.ui.d modifier, EventResourceProvider eventResourceProvider, EventImageModel eventImageModel, int i) {
        this.modifier = modifier;
        this.resourceProvider = eventResourceProvider;
        this.state = eventImageModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        androidx.compose.ui.d modifier = this.modifier;
        EventImageModel eventImageModel = this.state;
        // The changed argument is ignored; the last argument is always BitMixer.mixBits(1).
        EventItemKt.EventItem(modifier, this.resourceProvider, eventImageModel, composer, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
