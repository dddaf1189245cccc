/*
 * Float mapping; by default applyOrDefault just returns its fallback.
 */
package talnolor;

public interface FloatTransform {
    default float applyOrDefault(float value, float fallback) {
        return fallback;
    }

    float transform(float f);
}
