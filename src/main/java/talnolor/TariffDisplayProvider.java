/*
 * Walks from the entitlement's display state to its chip style to that style's text color, and
 * returns the color's ARGB value. If any step along that chain is null the result is null: for
 * example, an entitlement with no display state returns null without ever reading a chip style.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.model.Color;
import de.talnolor.tariff.WebviewTariffEntryView;

/**
 * Provides the text color of the entitlement's chip style, or {@code null} if there is none.
 */
public final class TariffDisplayProvider implements NoArgFunction {
    public final EntitlementMeta entitlement;

    public TariffDisplayProvider(EntitlementMeta entitlementMeta) {
        this.entitlement = entitlementMeta;
    }

    @Override
    public final Object invoke() {
        int defaultValue = WebviewTariffEntryView.DEFAULT_VALUE;
        UsageClientMessage displayState = entitlement.getDisplayState();
        if (displayState != null) {
            StatusStyle chipStyle = displayState.getChipStyle();
            if (chipStyle != null) {
                Color textColor = chipStyle.getTextColor();
                if (textColor != null) {
                    return textColor.getArgb();
                }
            }
        }
        return null;
    }
}
