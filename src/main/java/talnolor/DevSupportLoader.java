/*
 * Loads the React Native dev-support native library at most once.
 */
package talnolor;

import com.facebook.soloader.SoLoader;

public final class DevSupportLoader {
    public static volatile boolean isLoaded;

    /**
     * The method is synchronized and the flag is volatile. If loadLibrary throws, isLoaded stays
     * false and a later call tries again.
     */
    public static final synchronized void loadDevSupport() {
        if (isLoaded) {
            return;
        }
        SoLoader.loadLibrary("react_devsupportjni");
        isLoaded = true;
    }
}
