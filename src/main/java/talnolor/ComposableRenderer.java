/*
 * Captures a ticket header state, modifier and changed flags, and when invoked with a UiComposer
 * renders TicketHeaderComposables.TicketHeaderContent with them.
 */
package talnolor;

public final class ComposableRenderer implements TwoArgFunction {
    public final TicketHeaderModel.State state;
    public final androidx.compose.ui.d modifier;
    public final int changed;

    public ComposableRenderer(TicketHeaderModel.State state, androidx.compose.ui.d modifier, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed and not used; changed | 1 sets the lowest bit before
        // ChangedFlags.update, so 6 goes in as 7.
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        androidx.compose.ui.d modifier = this.modifier;
        TicketHeaderComposables.TicketHeaderContent(this.state, modifier, composer, updatedChanged);
        return UnitValue.INSTANCE;
    }
}
