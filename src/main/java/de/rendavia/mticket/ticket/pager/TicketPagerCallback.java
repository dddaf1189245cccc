package de.rendavia.mticket.ticket.pager;

/**
 * Passes the rendered result to the pager's ticket adapter and refreshes it.
 */
public final class TicketPagerCallback implements TicketBarcodeRenderer.StringCallback {

    public final TicketPager pager;

    public TicketPagerCallback(TicketPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onResult(String path) {
        // The path is stored before the notify call, so the rebound pages read the new barcode
        // path.
        pager.ticketAdapter.barcodePath = path;
        pager.ticketAdapter.notifyDataSetChanged();
    }
}
