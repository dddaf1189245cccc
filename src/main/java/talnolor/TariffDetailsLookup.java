/*
 * Looks up the tariff details TextView inside entryView on every invoke; findViewById yields null
 * when the view has no such child.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.TariffEntryView;

public final class TariffDetailsLookup implements NoArgFunction {

    public final TariffEntryView entryView;

    public TariffDetailsLookup(TariffEntryView entryView2) {
        this.entryView = entryView2;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.entryView.findViewById(de.talnolor.android.R.id.text_tariff_details);
    }

}
