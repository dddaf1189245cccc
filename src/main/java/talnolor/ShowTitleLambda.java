/*
 * Holds every argument for JourneyDetailsComposables.showTitle so that the title can be drawn
 * later as a two-argument lambda taking a Composer and an int. Each invoke passes the stored
 * values, the composer and a flag value derived from the stored flags.
 */
package talnolor;

import de.talnolor.utils.UiText;

import java.util.List;

public final class ShowTitleLambda implements TwoArgFunction {

    public final BoxScope state;

    public final String label;

    public final UiText text;

    public final Painter icon;

    public final List items;

    public final MessageTextProvider options;

    public final UnaryFunction onSuccess;

    public final UnaryFunction onFailure;

    public final int flags;

    public ShowTitleLambda(BoxScope state, String label, UiText text, Painter icon, List items, MessageTextProvider options, UnaryFunction onSuccess, UnaryFunction onFailure, int flags) {
        this.state = state;
        this.label = label;
        this.text = text;
        this.icon = icon;
        this.items = items;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is unboxed only, so it must be a
        // non-null Integer, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BoxScope boxScope = this.state;
        String label = this.label;
        UiText uiText = this.text;
        Painter painter = this.icon;
        List list = this.items;
        MessageTextProvider messageTextProvider = this.options;
        UnaryFunction successFunction = this.onSuccess;
        UnaryFunction failureFunction = this.onFailure;
        // The lowest bit of the stored flags is set before BitMixer.mixBits. For example, flags of
        // 6 become 7.
        JourneyDetailsComposables.showTitle(boxScope, label, uiText, painter, list, messageTextProvider, successFunction, failureFunction, composer, BitMixer.mixBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
