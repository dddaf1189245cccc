package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.WebviewTariffEntryView;

/**
 * Looks up the ticket id TextView inside the tariff entry view when invoked.
 */
public final class TicketTextProvider implements NoArgFunction {
    public final WebviewTariffEntryView view;

    public TicketTextProvider(WebviewTariffEntryView webviewTariffEntryView) {
        this.view = webviewTariffEntryView;
    }

    @Override
    public final Object invoke() {
        int i = WebviewTariffEntryView.DEFAULT_VALUE;
        // Returns null when the view has no child with that id.
        return (TextView) view.findViewById(de.talnolor.android.R.id.text_ticket_id);
    }
}
