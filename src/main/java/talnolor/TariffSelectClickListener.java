/*
 * Click handler that forwards the stored ContentModel to the OnTariffActionListener with the fixed
 * action "tariff-selected". The clicked view is ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.TariffEntryView;

public final class TariffSelectClickListener implements View.OnClickListener {
    public final TariffEntryView.OnTariffActionListener callback;
    public final ContentModel tariffEntry;

    public TariffSelectClickListener(TariffEntryView.OnTariffActionListener callback, ContentModel tariffEntry) {
        this.callback = callback;
        this.tariffEntry = tariffEntry;
    }

    @Override
    public final void onClick(View view) {
        ContentModel tariffEntry = this.tariffEntry;
        callback.onTariffAction(tariffEntry, "tariff-selected");
    }
}
