/*
 * Maps each VelocityTracker to its state in a synchronized weak-keyed map, so an entry can go once
 * its tracker is no longer strongly reachable. The nested helper forwards axis velocity queries.
 */
package talnolor;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerRegistry {
    public static final Map<VelocityTracker, TrackerState> trackers = Collections.synchronizedMap(new WeakHashMap());
    public static final class AxisVelocityCompat {
        public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
            return velocityTracker.getAxisVelocity(i);
        }
    }
}
