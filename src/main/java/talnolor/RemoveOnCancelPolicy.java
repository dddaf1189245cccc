/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once when the class loads, and
 * keeps the Method for later reflective calls.
 */
package talnolor;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelPolicy {

    public static final Method removeOnCancelPolicyMethod;

    static {
        Method m = null;
        try {
            m = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable ignored) {
        }
        removeOnCancelPolicyMethod = m;
    }
}
