/*
 * Handles launches that carry the tariff search action. handleLaunchIntent wraps the filter string
 * from the intent extra in a TariffFilterString and runs a TariffSearchLauncher for this activity
 * on the UI thread. isRegularLaunch and isRegularStart apply the same check in reverse, reporting
 * a launch as regular whenever the intent lacks that action.
 */
package de.talnolor.android;

import android.content.Intent;

import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppUtils;

import talnolor.TariffFilterString;
import talnolor.TariffSearchLauncher;

public class TariffSearchActivity extends TalnolorApp {

    public static final int NONE = 0;


    @Override
    public final boolean handleLaunchIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                // The action must match exactly; any other action, or a missing intent or action,
                // falls through to false so the normal start path runs.
                if ("de.talnolor.android.ACTION_TARIFFSEARCH".equals(action)) {
                    // Filter einlesen
                    final TariffFilterString filter = new TariffFilterString(intent.getStringExtra("de.talnolor.android.EXTRA_TARIFF_FILTER"));
                    // Aktion starten
                    AppUtils.runOnUiThreadAndWait(new TariffSearchLauncher(this, filter));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the same answer as isRegularStart: a null intent or a null action counts as a regular
     * launch.
     */
    public final boolean isRegularLaunch() {
        final Intent intent = getIntent();
        return (intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction()));
    }

    public final boolean isRegularStart() {
        final Intent intent = getIntent();
        return (intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction()));
    }

}
