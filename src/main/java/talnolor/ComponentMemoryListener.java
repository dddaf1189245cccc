/*
 * Adapts Android component callbacks to a MemoryTrimmable, clearing it on every configuration
 * change, low-memory signal and trim request.
 */
package talnolor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ComponentMemoryListener implements ComponentCallbacks2 {

    public final MemoryTrimmable callbacks;

    public ComponentMemoryListener(final MemoryTrimmable callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        this.callbacks.clear();
    }


    @SerializerAnnotation
    @Override
    public final void onLowMemory() {
        this.callbacks.clear();
    }

    @Override
    public final void onTrimMemory(final int i) {
        // The trim level is ignored, so even the mildest level clears everything.
        this.callbacks.clear();
    }

}
