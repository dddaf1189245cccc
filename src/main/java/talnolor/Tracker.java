/*
 * Records named events and screen views with string attributes; screen views also take an
 * Activity.
 */
package talnolor;

import android.app.Activity;

import java.util.Map;

public interface Tracker {
    void trackEvent(String str, Map<String, String> map);

    void trackScreen(String str, Map<String, String> map, Activity activity);
}
