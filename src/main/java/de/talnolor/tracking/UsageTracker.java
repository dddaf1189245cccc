/*
 * Contract for a usage tracker that opens and closes sessions, refreshes identity, and records
 * screens and events.
 */
package de.talnolor.tracking;

import android.app.Activity;

import java.util.Map;

public interface UsageTracker {

    void startSession();

    void endSession();

    void updateIdentity();

    void trackScreen(Activity activity, String view);

    void trackEvent(String category, Map<String, String> data);
}
