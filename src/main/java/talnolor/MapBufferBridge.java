package talnolor;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.mapbuffer.ReadableMapBuffer;

/**
 * Declares three operations: filling a WritableMap, producing a ReadableMapBuffer, and release.
 */
public interface MapBufferBridge {
    void fillMap(WritableMap writableMap);

    ReadableMapBuffer toMapBuffer();

    void release();
}
