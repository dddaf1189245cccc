package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Siemens TRM SDK's tracking bridge: the app hands the SDK a tracker through it
 * (Trm.setTrackingBridge), and TrmTracker reports screens, events, interactions and outlinks.
 */
public interface TrmTrackingBridge {
    void trackEvent(String action, String category, String label, Map<String, String> options, Activity context);

    void trackInteraction(String interaction, String name, Map<String, String> options, Activity context);

    void trackOutlink(String link, Map<String, String> options, Activity context);

    void trackScreen(String title, String screenTitle, Map<String, String> options, Activity context);
}
