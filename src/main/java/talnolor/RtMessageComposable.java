/*
 * Captures every argument of one pullToRefreshDetails call and replays that call when invoked with
 * a Composer and an int. The captured values are forwarded unchanged, along with the composer and
 * two bit fields that BitMixer derives from flags and changed.
 */
package talnolor;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class RtMessageComposable implements TwoArgFunction {
    public final JourneyDetailsState state;
    public final Modifier modifier;
    public final de.talnolor.model.Journey model;
    public final SlicedJourney trigger;
    public final Throwable error;
    public final Integer code;
    public final boolean enabled;
    public final float weight;
    public final List items;
    public final List extraItems;
    public final MessageEntry message;
    public final UnaryFunction onClick;
    public final UnaryFunction onLongClick;
    public final NoArgFunction onRetry;
    public final boolean visible;
    /**
     * Bit field that has bit 0 forced on before mixing at each invocation.
     */
    public final int flags;
    /**
     * Bit field that is passed through BitMixer.mixBits unmodified.
     */
    public final int changed;

    public RtMessageComposable(JourneyDetailsState state, Modifier modifier, de.talnolor.model.Journey model, SlicedJourney trigger, Throwable error, Integer code, boolean enabled, float weight, List items, List extraItems, MessageEntry message, UnaryFunction onClick, UnaryFunction onLongClick, NoArgFunction onRetry, boolean visible, int flags, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.model = model;
        this.trigger = trigger;
        this.error = error;
        this.code = code;
        this.enabled = enabled;
        this.weight = weight;
        this.items = items;
        this.extraItems = extraItems;
        this.message = message;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.visible = visible;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Composer uy = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing 1 sets the lowest bit, so flags 4 becomes 5 before mixing, and flags 5 stays 5.
        int mixBits = BitMixer.mixBits(this.flags | 1);
        int mixBits2 = BitMixer.mixBits(this.changed);
        JourneyDetailsComposables.pullToRefreshDetails(this.state, modifier, model, trigger, error, code, enabled, weight, items, extraItems, message, onClick, onLongClick, onRetry, this.visible, uy, mixBits, mixBits2);
        return Unit.INSTANCE;
    }
}
