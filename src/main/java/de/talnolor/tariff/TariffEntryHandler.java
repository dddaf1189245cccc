/*
 * Bridges tariff entry actions to external link handling: the handler keeps the activity and
 * navigation config it was built with, and passes each action's content model and type, together
 * with them, to ExternalLinkHandler2.
 */
package de.talnolor.tariff;

import talnolor.ContentModel;
import talnolor.ExternalLinkHandler2;
import talnolor.ViewNavigation;

public final class TariffEntryHandler implements TariffEntryView.OnTariffActionListener {

    public final androidx.fragment.app.FragmentActivity activity;
    public final ViewNavigation tariffConfig;

    public TariffEntryHandler(androidx.fragment.app.FragmentActivity activity, ViewNavigation config) {
        this.activity = activity;
        this.tariffConfig = config;
    }

    @Override
    public final void onTariffAction(ContentModel tariffContentModel, String type) {
        ExternalLinkHandler2.handleExternalLink(activity, tariffContentModel, tariffConfig, type);
    }
}
