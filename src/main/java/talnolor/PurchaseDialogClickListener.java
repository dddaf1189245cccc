/*
 * Options dialog item that, when clicked, records a tracking event named by a string resource. It
 * then hands the stored product, tariff name, reference number and terms to TicketViewBinder.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;

import de.tickeos.mobile.android.R;

public final class PurchaseDialogClickListener extends OptionsDialog.Item {
    public final Context context;
    public final Ticket2 product;
    public final String tariffName;
    public final String referenceNumber;
    public final Logger6 terms;

    public PurchaseDialogClickListener(CharSequence title, Context context, Ticket2 product, String tariffName, String referenceNumber, Logger6 terms) {
        super(title);
        this.context = context;
        this.product = product;
        this.tariffName = tariffName;
        this.referenceNumber = referenceNumber;
        this.terms = terms;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Tracking runs before the ticket handling, so the event is logged even if the handling
        // throws; the dialog and the button index are not used.
        Tracking.getTracker().trackEvent(this.context.getString(R.string.eos_ms_tickeos_tracking_ticket_list_listitem_purchase_dialog), null);
        TicketViewBinder.handleTicketClick(this.context, this.product, this.tariffName, this.referenceNumber, this.terms);
    }
}
