/*
 * Supplies the ticket id TextView by searching the tariff entry view each time it is invoked.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.WebviewTariffEntryView;

import kotlin.jvm.functions.Function0;

public final class TicketTextProvider implements Function0<TextView> {
    public final WebviewTariffEntryView view;

    public TicketTextProvider(WebviewTariffEntryView webviewTariffEntryView) {
        this.view = webviewTariffEntryView;
    }

    @Override
    public final TextView invoke() {
        // findViewById returns null when the view has no child with that id.
        return (TextView) view.findViewById(de.talnolor.android.R.id.text_ticket_id);
    }
}
