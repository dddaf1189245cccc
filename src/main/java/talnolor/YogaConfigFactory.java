/*
 * Creates and returns a new native Yoga config on each call, with point scale factor 0 and every
 * errata bit below the sign bit set via Integer.MAX_VALUE.
 */
package talnolor;

import com.facebook.yoga.YogaNative;

public final class YogaConfigFactory implements Function0 {
    @Override
    public final Object invoke() {
        YogaConfigHandle config = new NativeYogaConfig();
        YogaNative.jni_YGConfigSetPointScaleFactorJNI(config.nativePointer, 0.0F);
        YogaNative.jni_YGConfigSetErrataJNI(config.nativePointer, Integer.MAX_VALUE);
        return config;
    }
}
