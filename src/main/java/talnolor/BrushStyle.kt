/*
 * A text foreground style backed by a shader brush and an alpha; its color is always Unspecified,
 * so the brush alone carries the paint.
 */
package talnolor

class BrushStyle(val value: ShaderBrush, override val alpha: Float) : TextForegroundStyle {

    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BrushStyle) {
            return false
        }
        // Alpha is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode.
        return value == other.value && alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        return alpha.hashCode() + (value.hashCode() * 31)
    }

    override fun toString(): String {
        return "BrushStyle(value=" + value + ", alpha=" + alpha + ')'
    }
}
