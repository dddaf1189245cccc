/*
 * Loads the fabricjni native library through SoLoader inside a system trace section and React
 * start and end markers. A volatile flag makes calls after a finished load return at once.
 */
package talnolor

import android.os.Trace
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.soloader.SoLoader

internal object FabricNativeLoader {
    @JvmField
    @Volatile
    var initialized = false

    @JvmStatic
    fun loadFabricLibrary() {
        if (initialized) {
            return
        }

        Trace.beginSection(TraceLabels.truncate("FabricSoLoader.staticInit::load:fabricjni"))
        ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_START)
        SoLoader.loadLibrary("fabricjni")
        ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_END)
        Trace.endSection()

        // Set only after loadLibrary returns, so if the load throws the flag stays false and a
        // later call tries again.
        initialized = true
    }
}
