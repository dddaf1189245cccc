/*
 * Each invoke looks up the tariff info icon view inside the given entry view and returns it as an
 * OnlineImageView. The cast fails if that id holds another view type.
 */
package talnolor;

import de.talnolor.tariff.TariffEntryView;
import de.talnolor.ui.view.OnlineImageView;

public final class TariffInfoIconProvider implements NoArgFunction {
    public final TariffEntryView entryView;

    public TariffInfoIconProvider(TariffEntryView tariffEntryView) {
        this.entryView = tariffEntryView;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        return (OnlineImageView) this.entryView.findViewById(de.talnolor.android.R.id.image_tariff_info_icon);
    }
}
