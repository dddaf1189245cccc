/*
 * Shared singleton holding a static weak-keyed map from wake locks to strings; an entry can be
 * dropped once its wake lock is no longer strongly reachable.
 */
package talnolor;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLockRegistry {
    public static final WakeLockRegistry INSTANCE = new WakeLockRegistry();
    public static final WeakHashMap<PowerManager.WakeLock, String> wakeLocks = new WeakHashMap<>();
}
