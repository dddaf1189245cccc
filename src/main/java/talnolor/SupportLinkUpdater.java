/*
 * Updates the booking fragment's support button from a pair of a string and a UsageState. The
 * button is shown, with a click handler for a built support URL, only when both values are
 * non-null and the URL_SUPPORT property is non-empty; otherwise it is hidden. A null pair counts
 * as both values missing.
 */
package talnolor;

import android.widget.Button;

public final class SupportLinkUpdater implements Function1 {
    public final BaseBookingDetailsFragment a;

    public SupportLinkUpdater(BaseBookingDetailsFragment baseBookingFragment2) {
        this.a = baseBookingFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        UsageState usageState;
        Pair2 pair2 = (Pair2) obj;
        if (pair2 != null) {
            str = (String) pair2.first;
        } else {
            str = null;
        }
        if (pair2 != null) {
            usageState = (UsageState) pair2.second;
        } else {
            usageState = null;
        }
        BaseBookingDetailsFragment baseBookingFragment2 = this.a;
        Button button = baseBookingFragment2.supportButton;
        // Nothing happens while the fragment's button is null.
        if (button != null) {
            baseBookingFragment2.requireContext();
            if (str != null && usageState != null) {
                String str2 = TalnolorAppConfig.instance.properties.getString("URL_SUPPORT", null);
                if (str2 != null && str2.length() != 0) {
                    // The values 0 and 8 are View.VISIBLE and View.GONE.
                    button.setVisibility(0);
                    UsageState usageState2 = UsageState.IN_USE;
                    String str3 = "AFTER_USAGE";
                    // IN_USE selects DURING_USAGE, and every other state selects AFTER_USAGE.
                    if (usageState == usageState2) {
                        str3 = "DURING_USAGE";
                    }
                    // The base URL comes from getSupportUrl, not from the URL_SUPPORT value
                    // checked above, and the string and view parameters are appended without
                    // encoding.
                    String str4 = TalnolorAppConfig.instance.getSupportUrl() + "&msp-list=" + str + "&view=" + str3;
                    button.setOnClickListener(new SupportClickListener(str4, button, baseBookingFragment2));
                } else {
                    button.setVisibility(8);
                }
            } else {
                button.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
