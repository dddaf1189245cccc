package de.talnolor.tracking;

import android.os.Parcelable;

import java.util.Map;

/**
 * Interface for external trackers.
 * All trackers are parcelable, so they can be transported through Intents or in a Bundle.
 * <p>
 * The following example unwraps an ExternalTracker out of an Intent extra:
 * ExternalTracker tracker = intent.getExtras().getParcelable(ExternalTracker.INTENT_EXTRA_TRACKER);
 */
public interface ExternalTracker extends Parcelable {

    /**
     * Extra key under which a tracker is put into an Intent or Bundle; senders and receivers must
     * use this same string to find the parcelled tracker.
     */
    String INTENT_EXTRA_TRACKER = "de.talnolor.tracking.tracker";

    /**
     * This method is called whenever a screen within the app has been opened/used as the foreground screen
     * @param screen which screen has been opened
     */
    void trackScreen(String screen);

    /**
     * This method is called whenever an event occurs
     * @param event The event identifier
     * @param data Data that contains various infos regarding the overall event
     */
    void trackEvent(String event, Map<String, String> data);
}
