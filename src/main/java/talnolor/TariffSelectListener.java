/*
 * Click listener that reports its tariff entry to the action listener under the action name
 * "tariff-selected".
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.SimpleTariffEntryView;
import de.talnolor.tariff.TariffEntryView;

public final class TariffSelectListener implements View.OnClickListener {
    public final TariffEntryView.OnTariffActionListener listener;
    public final ContentModel entry;

    public TariffSelectListener(TariffEntryView.OnTariffActionListener listener, ContentModel entry) {
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        int flags = SimpleTariffEntryView.DEFAULT_FLAGS;
        // The clicked view is not passed on, so only the stored entry identifies the tariff.
        this.listener.onTariffAction(this.entry, "tariff-selected");
    }
}
