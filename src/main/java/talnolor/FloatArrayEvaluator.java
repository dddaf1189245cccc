/*
 * Interpolates float arrays element by element for animation. It writes into the cached array when
 * one is set, and otherwise into a new array as long as start.
 */
package talnolor;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] cache;

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        float[] start = (float[]) obj;
        float[] end = (float[]) obj2;
        float[] result = cache;
        if (result == null) {
            result = new float[start.length];
        }
        // start and end must be at least as long as result, or the indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < result.length; i++) {
            result[i] = Interpolation.lerp(end[i], start[i], f, start[i]);
        }
        return result;
    }
}
