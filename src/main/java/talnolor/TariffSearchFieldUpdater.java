/*
 * LiveData observer that mirrors the chosen start Location into the tariff search start field's
 * text and accessibility description. A null location clears the text and formats the description
 * with a null name.
 */
package talnolor;

import android.content.Context;

import androidx.lifecycle.Observer;

import de.talnolor.model.Location;
import de.talnolor.ui.draganddrop.view.RequestInputField;

public final class TariffSearchFieldUpdater implements Observer<Location> {
    public final TariffSearchFragment fragment;

    public TariffSearchFieldUpdater(TariffSearchFragment tariffSearchFragment) {
        this.fragment = tariffSearchFragment;
    }

    @Override
    public final void onChanged(Location location) {
        TariffSearchFragment fragment = this.fragment;
        // The start field can be absent, so each use is null-checked.
        RequestInputField requestInputField = fragment.getStartInput();
        String str = null;
        if (requestInputField != null) {
            // A null location sets null text, which clears the field.
            requestInputField.setText(location == null ? null : location.getName());
        }
        // Fetched a second time and checked again rather than reusing the first lookup.
        RequestInputField requestInputField2 = fragment.getStartInput();
        if (requestInputField2 != null) {
            Context requireContext = fragment.requireContext();
            int i = de.talnolor.android.R.string.haf_descr_tariffsearchscreen_tariff_from;
            if (location != null) {
                str = location.getName();
            }
            // The name, or null, fills the format argument of the "tariff from" description
            // string.
            requestInputField2.setContentDescription(requireContext.getString(i, str));
        }
    }
}
