package talnolor;

/**
 * Enabled from construction, so every back press is consumed while it stays enabled.
 */
public final class StopFlagSetter extends OnBackPressedCallback {
    public final TicketFragmentActivity host;

    public StopFlagSetter(TicketFragmentActivity ticketFragmentActivity) {
        super(true);
        this.host = ticketFragmentActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Back press only closes the drawer and never passes through.
        TicketDrawerLayout drawerLayout = this.host.drawerLayout;
        drawerLayout.setOpen(false);
    }
}
