/*
 * Looks up the tariff additional-info button in the given TariffEntryView on each call. The result
 * is null when the view holds no view with that id.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.tariff.TariffEntryView;

public final class TariffAdditionalInfoButtonProvider implements NoArgFunction {
    public final TariffEntryView view;

    public TariffAdditionalInfoButtonProvider(TariffEntryView tariffEntryView) {
        this.view = tariffEntryView;
    }

    @Override
    public final Object invoke() {
        int i = TariffEntryView.DEFAULT_STYLE;
        return (Button) this.view.findViewById(de.talnolor.android.R.id.button_tariff_additional_info);
    }
}
