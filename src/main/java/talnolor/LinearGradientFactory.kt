/*
 * Builds an Android LinearGradient shader from React Native gradient props. The spec is parsed
 * once at construction, and createShader turns its angle or corner into start and end points
 * inside the rendered bounds.
 */
package talnolor

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import com.facebook.react.bridge.ReadableMap
import kotlin.math.atan
import kotlin.math.tan

class LinearGradientFactory(context: Context, props: ReadableMap?) {
    /**
     * Null when props is null or GradientSpec rejects them with IllegalArgumentException;
     * createShader then returns null.
     */
    val spec: GradientSpec? = props?.let {
        try {
            GradientSpec(context, it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun createShader(renderedBounds: Rect): LinearGradient? {
        val spec = spec ?: return null
        return when (spec.kind) {
            GradientSpec.Kind.Linear -> {
                val width = renderedBounds.width().toFloat()
                val height = renderedBounds.height().toFloat()
                val colors = spec.colors
                // Despite the name, this holds degrees in [0, 360), as Math.toRadians below shows.
                val angleRadians = when (val angle = colors.angle) {
                    is GradientColors.ColorStops.Angle -> {
                        // mod keeps the result non-negative, so -90 becomes 270.
                        angle.degrees.mod(360.0)
                    }

                    is GradientColors.ColorStops.Corner -> {
                        when (angle.corner) {
                            GradientColors.ColorStops.CornerPosition.TopLeft -> 90 - Math.toDegrees(atan(width.toDouble() / height))
                            GradientColors.ColorStops.CornerPosition.TopRight -> Math.toDegrees(atan(width.toDouble() / height)) + 90
                            GradientColors.ColorStops.CornerPosition.BottomLeft -> Math.toDegrees(atan(width.toDouble() / height)) + 270
                            GradientColors.ColorStops.CornerPosition.BottomRight -> Math.toDegrees(atan(height.toDouble() / width)) + 180
                        }.mod(360.0)
                    }
                }
                // Exact multiples of 90 are handled apart because tan(90 - angle) would be zero or
                // unbounded there.
                val (start, end) = when (angleRadians) {
                    // 0 degrees runs from bottom (0, height) to top (0, 0).
                    0.0 -> {
                        floatArrayOf(0f, height) to floatArrayOf(0f, 0f)
                    }

                    90.0 -> {
                        floatArrayOf(0f, 0f) to floatArrayOf(width, 0f)
                    }

                    180.0 -> {
                        floatArrayOf(0f, 0f) to floatArrayOf(0f, height)
                    }

                    270.0 -> {
                        floatArrayOf(width, 0f) to floatArrayOf(0f, 0f)
                    }

                    else -> {
                        // a1 is the gradient line's slope with y pointing up, and a2 the
                        // perpendicular slope. v is the corner, relative to the centre, in the
                        // quadrant the angle points toward. The gradient line through the centre
                        // meets the perpendicular through that corner at (xs, ys). Example,
                        // 100x100 at 45: a1 = 1, a2 = -1, v = (50, 50), b2 = 100, xs = 50, ys =
                        // 50, giving start (0, 100) and end (100, 0).
                        val a1 = tan(Math.toRadians(90 - angleRadians)).toFloat()
                        val a2 = -1 / a1
                        val yh = height / 2
                        val xh = width / 2
                        val v = when {
                            angleRadians < 90 -> floatArrayOf(xh, yh)
                            angleRadians < 180 -> floatArrayOf(xh, -yh)
                            angleRadians < 270 -> floatArrayOf(-xh, -yh)
                            else -> floatArrayOf(-xh, yh)
                        }
                        val b2 = v[1] - a2 * v[0]
                        val xs = b2 / (a1 - a2)
                        val ys = a2 * xs + b2
                        // The y terms are flipped because screen y grows downward.
                        floatArrayOf(xh - xs, yh + ys) to floatArrayOf(xh + xs, yh - ys)
                    }
                }
                // Points lie in a frame from (0, 0) to (width, height); the left and top of
                // renderedBounds are not added. CLAMP repeats the edge colors beyond the ends.
                LinearGradient(
                    /* x0 = */ start[0],
                    /* y0 = */ start[1],
                    /* x1 = */ end[0],
                    /* y1 = */ end[1],
                    /* colors = */ colors.colors,
                    /* positions = */ colors.positions,
                    /* tile = */ Shader.TileMode.CLAMP
                )
            }
        }
    }
}
