/*
 * Declares three callbacks: idle callbacks with a double, timers with a WritableArray, and drift
 * warnings with a String.
 */
package talnolor;

import com.facebook.react.bridge.WritableArray;

public interface ReactTimerHost {

    public abstract void callIdleCallbacks(double arg0);

    public abstract void callTimers(WritableArray arg0);

    public abstract void emitTimeDriftWarning(String arg0);
}
