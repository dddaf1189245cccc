/*
 * Holds the arguments of a ticket layout call so it can be run later with a composer. invoke casts
 * the first argument to ComposeContext, ORs 1 into the stored flags and passes them through
 * BitMixer.mixBits. It then calls TicketLayoutComposables.render with every captured value and
 * returns EmptyResult.INSTANCE.
 */
package talnolor;

import kotlinx.datetime.LocalDate;

public final class TicketLayoutAction implements TwoArgFunction
{
    public final androidx.compose.ui.d.a modifier;
    public final LocalDate layoutState;
    public final UnaryFunction onTap;
    public final UnaryFunction onLongTap;
    public final UnaryFunction onDismiss;
    public final UnaryFunction onRetry;
    public final ShapeConfig shape;
    public final int flags;
    public final int extraFlags;

    public TicketLayoutAction(androidx.compose.ui.d.a modifier, LocalDate layoutState, UnaryFunction onTap, UnaryFunction onLongTap, UnaryFunction onDismiss, UnaryFunction onRetry, ShapeConfig shape, int flags, int extraFlags)
    {
        this.modifier = modifier;
        this.layoutState = layoutState;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg)
    {
        ComposeContext composer = (ComposeContext)composerArg;
        ((Integer)changedArg).getClass();
        int updatedFlags = BitMixer.mixBits(this.flags | 1);
        ShapeConfig shape = this.shape;
        int extraFlags = this.extraFlags;
        TicketLayoutComposables.render(this.modifier, this.layoutState, this.onTap, this.onLongTap, this.onDismiss, this.onRetry, shape, composer, updatedFlags, extraFlags);
        return EmptyResult.INSTANCE;
    }

}
