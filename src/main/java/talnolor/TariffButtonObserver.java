/*
 * Observer that runs on each new ContentModel. It replaces the button's click listener with a
 * TariffClickListener bound to the fragment and that model, so a click always acts on the most
 * recently observed value.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.app.MainConfig;

public final class TariffButtonObserver implements ValueObserver {
    public final LocationInfoFragment viewModel;
    public final Button button;

    public TariffButtonObserver(LocationInfoFragment locationInfoFragment, Button button) {
        this.viewModel = locationInfoFragment;
        this.button = button;
    }

    @Override
    public final void onChanged(Object obj) {
        ContentModel contentModel = (ContentModel) obj;
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;
        LocationInfoFragment locationInfoFragment = this.viewModel;
        this.button.setOnClickListener(new TariffClickListener(locationInfoFragment, contentModel));
    }
}
