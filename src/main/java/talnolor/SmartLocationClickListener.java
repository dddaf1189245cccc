/*
 * On any click, opens the quick access dialog for an empty smart-location candidate using the
 * fragment's context; requireContext throws IllegalStateException when the fragment is not
 * attached.
 */
package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;

public final class SmartLocationClickListener implements View.OnClickListener {
    public final SmartLocationFragment fragment;

    public SmartLocationClickListener(final SmartLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        FavoriteLocationHelper.showQuickAccessDialog(SmartLocationCandidate.getEmpty(), this.fragment.requireContext());
    }
}
