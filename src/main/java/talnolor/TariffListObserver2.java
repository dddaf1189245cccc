/*
 * Observer that gives the button a new click listener, bound to the fragment and the content, each
 * time a new content value arrives. Setting a listener replaces the earlier one, so a click always
 * acts on the latest value. Each value must be a ContentModel for the cast to succeed.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.app.MainConfig;

public final class TariffListObserver2 implements ValueObserver {
    public final LocationInfoFragment viewModel;
    public final Button button;

    public TariffListObserver2(LocationInfoFragment locationInfoFragment, Button button) {
        this.viewModel = locationInfoFragment;
        this.button = button;
    }

    @Override
    public final void onChanged(Object obj) {
        ContentModel content = (ContentModel) obj;
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;
        LocationInfoFragment fragment = this.viewModel;
        Button button = this.button;
        button.setOnClickListener(new TariffClickListener(fragment, content));
    }
}
