/*
 * When run, builds an ACTION_SHOW_CONNECTION intent aimed at TalnolorApp and checks the backend
 * key and the journey-planner feature. It then stores the intent in LibraryInternal.sharedExtras
 * under a key ending in backendKey. Every check throws before the store, so a failed run leaves
 * nothing stored.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;

import de.talnolor.ticketing.tickeos.MobileShopConnector;


public final class JourneyPlannerShortcut implements Runnable {
    public final Context context;
    public final MobileShopConnector connector;
    public final String backendKey;

    public JourneyPlannerShortcut(Context context, String backendKey, MobileShopConnector mobileShopConnector) {
        this.context = context;
        this.backendKey = backendKey;
        this.connector = mobileShopConnector;
    }

    @Override
    public final void run() {
        // Throws NullPointerException at once if no connector was supplied.
        this.connector.getClass();
        Intent intent = new Intent("de.talnolor.android.ACTION_SHOW_CONNECTION");
        intent.setClassName(this.context, "de.talnolor.main.TalnolorApp");
        intent.setFlags(335544320);
        // Initialisation is checked before the backend lookup, which needs it.
        InitGuard.checkInitialized();
        String key = this.backendKey;
        if (key == null) {
            throw new IllegalArgumentException("backendKey == null");
        }
        BackendConfig backend = AppConfig.getBackend(this.context, key);
        if (backend == null) {
            throw new IllegalArgumentException("Backend " + key + " does not exist");
        }
        // The backend must enable at least one of the two journey-planner jumps.
        if (!backend.hasJumpToJourneyPlannerOnPurchaseList() && !backend.hasJumpToJourneyPlannerOnDashboard()) {
            throw new UnsupportedFeatureException("Journey Planner.");
        }
        // For backendKey "abc", the extra key ends in "JOURNEYPLANNER.abc".
        String extraKey = "de.rendavia.mticket.TickeosLibrary.JOURNEYPLANNER.".concat(key);
        LibraryInternal.sharedExtras.putParcelable(extraKey, intent);
    }
}
