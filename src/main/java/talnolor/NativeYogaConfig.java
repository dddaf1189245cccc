/*
 * Allocates a native Yoga config on construction and keeps its handle; a zero handle throws
 * IllegalStateException, so construction never completes with a zero handle.
 */
package talnolor;

import com.facebook.yoga.YogaNative;

public abstract class NativeYogaConfig extends LayoutConfig {

    public long nativeConfig;

    public NativeYogaConfig() {
        super();
        long handle = YogaNative.jni_YGConfigNewJNI();
        if (handle != 0) {
            nativeConfig = handle;
        } else {
            throw new IllegalStateException("Failed to allocate native memory");
        }
    }
}
