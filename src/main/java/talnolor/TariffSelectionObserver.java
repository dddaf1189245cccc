/*
 * Observes tariff list updates. When a list carries a quick-action external link, it sets the
 * button's label from that link and wires the button's click to an ExternalLinkClickListener for
 * the fragment. A null list or a missing link leaves the button unchanged.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.TariffList;

public final class TariffSelectionObserver implements ValueObserver {

    public final LocationInfoFragment presenter;

    public final Button button;

    public TariffSelectionObserver(LocationInfoFragment presenter, Button button) {
        this.presenter = presenter;
        this.button = button;
    }

    @Override
    public final void onChanged(Object o) {
        TariffList tariffList = (TariffList) o;
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;
        if (tariffList == null) {
            return;
        }
        final ContentModel buttonModel = tariffList.getQuickActionExternalLink();
        if (buttonModel == null) {
            return;
        }
        button.setText(buttonModel.getLabel());
        // Each update installs a new listener, which replaces the previous one on the button.
        button.setOnClickListener(new ExternalLinkClickListener(presenter, buttonModel));
    }
}
