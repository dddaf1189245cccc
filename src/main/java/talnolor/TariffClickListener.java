/*
 * Click handler that opens tariff content as an external link for a location info fragment, tagged
 * with the tariffcontent-pressed event name.
 */
package talnolor;

import android.view.View;

import de.talnolor.app.MainConfig;

public final class TariffClickListener implements View.OnClickListener {
    public final LocationInfoFragment fragment;
    public final ContentModel tariffInfo;

    public TariffClickListener(LocationInfoFragment fragment, ContentModel tariffInfo) {
        this.fragment = fragment;
        this.tariffInfo = tariffInfo;
    }

    @Override
    public final void onClick(View view) {
        MainConfig.TariffListMode tariffListMode = LocationInfoFragment.tariffListMode;

        // Does nothing unless both the tariff info and the fragment's location are set.
        if (tariffInfo != null && fragment.location != null) {
            ExternalLinkHandler.handleExternalLink(fragment.requireActivity(), tariffInfo, NavigationHelper.from(fragment), "tariffcontent-pressed");
        }
    }
}
