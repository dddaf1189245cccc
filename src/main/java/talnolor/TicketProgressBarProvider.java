/*
 * Supplies the ticket-loading ProgressBar by looking it up by id in the given tariff entry view
 * each time invoke is called. findViewById returns null when the view has no such child.
 */
package talnolor;

import android.widget.ProgressBar;

import de.talnolor.android.R;
import de.talnolor.tariff.WebviewTariffEntryView;

import kotlin.jvm.functions.Function0;

public final class TicketProgressBarProvider implements Function0<ProgressBar> {
    public final WebviewTariffEntryView view;

    public TicketProgressBarProvider(WebviewTariffEntryView webViewTariffEntryView) {
        this.view = webViewTariffEntryView;
    }

    @Override
    public final ProgressBar invoke() {
        return (ProgressBar) this.view.findViewById(R.id.progress_ticket_loading);
    }
}
