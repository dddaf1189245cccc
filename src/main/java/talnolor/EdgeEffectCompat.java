/*
 * Each method tries the newer EdgeEffect call first and catches any Throwable to use an older call
 * or a zero result.
 */
package talnolor;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * Compatibility fallbacks for {@link EdgeEffect} calls that may fail on older platforms.
 */
public final class EdgeEffectCompat {
	public static float getDistanceCompat(EdgeEffect edgeEffect) {
		try {
			return edgeEffect.getDistance();
		} catch (Throwable unused) {
			// Reports zero distance when getDistance throws.
			return 0.0f;
		}
	}

	public static float onPullDistanceCompat(EdgeEffect edgeEffect, float f, float f2) {
		try {
			return edgeEffect.onPullDistance(f, f2);
		} catch (Throwable unused) {
			// onPull applies the pull but reports no consumed distance, so zero is returned.
			edgeEffect.onPull(f, f2);
			return 0.0f;
		}
	}

	public static EdgeEffect createEdgeEffect(Context context) {
		try {
			return new EdgeEffect(context, null);
		} catch (Throwable unused) {
			// Falls back to the constructor without an AttributeSet.
			return new EdgeEffect(context);
		}
	}
}
