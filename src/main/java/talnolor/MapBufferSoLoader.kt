/*
 * Loads the mapbufferjni native library on the first ensureLoaded call. The load is wrapped in a
 * trace section and between React start and end markers.
 */
package talnolor

import android.os.Trace
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.soloader.SoLoader

object MapBufferSoLoader {
  @Volatile var initialized = false

  fun ensureLoaded() {
    if (!initialized) {
      // The flag is set before loading, so later calls skip loading even if this load throws.
      initialized = true
      val section = TraceUtils.sectionName("ReadableMapBufferSoLoader.staticInit::load:mapbufferjni")
      Trace.beginSection(section)
      ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_START)
      SoLoader.k("mapbufferjni")
      ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_MAPBUFFER_SO_FILE_END)
      Trace.endSection()
    }
  }
}
