/*
 * Text paint that remembers the last alpha, brush, colour, draw style, shadow and decoration
 * applied, and calls the underlying paint only when a new value differs. Colour and shader brush
 * exclude each other: setting a colour clears the brush, shader size and shader, and setting a
 * shader brush clears the stored colour. getNativePaint creates one PaintWrapper around this paint
 * on first use and returns the same one afterwards.
 */
package talnolor

import androidx.compose.runtime.DerivedState
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextDecoration

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    private var nativePaint: PaintWrapper? = null
    private var textDecoration: TextDecoration? = null
    /**
     * Starts at 0, so applyAlpha(0) on a fresh paint does nothing.
     */
    private var alpha: Int = 0
    private var shadow: Shadow? = null

    private var color: ShadowHolder? = null

    private var brush: Brush2? = null
    private var shaderState: DerivedState<Shader?>? = null
    private var shaderSize: SizeValue? = null

    private var drawStyle: DrawStyle? = null

    fun getNativePaint(): PaintWrapper = nativePaint ?: PaintWrapper(this).also {
        nativePaint = it
    }

    fun applyAlpha(newAlpha: Int) {
        if (newAlpha != alpha) {
            getNativePaint().setAlpha(newAlpha)
            alpha = newAlpha
        }
    }

    fun setBrush(brush: Brush2?, size: Long, alpha: Float) {
        // A null brush drops the cached brush, size and derived shader and removes the shader from
        // the paint.
        if (brush == null) {
            shaderState = null
            this.brush = null
            shaderSize = null
            setShader(null)
        } else if (brush is SolidColorPainter) {
            // A solid brush becomes a plain colour with its alpha scaled by the alpha argument,
            // which then clears any shader through setColorValue.
            setColorValue(AlphaModulation.scaleAlpha(brush.color, alpha))
        } else if (brush is ShaderBrush) {
            // The existing shader state is kept only when the same brush is applied again at the
            // same size; any other brush or size builds a new derived state.
            val alreadyCreated = this.brush == brush &&
                    shaderSize?.let { it.value == size } == true

            // 9205357640488583168L marks an unspecified size
            if (!alreadyCreated && size != 9205357640488583168L) {
                this.brush = brush
                shaderSize = SizeValue(size)
                // derivedStateOf does not call createShader until the state is first read.
                shaderState = derivedStateOf { brush.createShader(size) }
            }

            // This read creates the shader on first use and returns the cached one after that.
            getNativePaint().setShader(shaderState?.value)
            this.color = null
            TextPaintUtil.setAlpha(this, alpha)
        }
    }

    fun setColorValue(color: Long) {
        // The paint is updated only if no colour is stored yet or the colour differs from the
        // stored one.
        if (this.color == null || this.color!!.value != color) {
            if (color != 16L) {
                this.color = ShadowHolder(color)

                setColor(ColorFactory.toArgb(color))

                shaderState = null
                brush = null
                shaderSize = null

                setShader(null)
            }
        }
    }

    /**
     * A null style or the same style is ignored. Fill maps to Paint.Style.FILL, and Stroke copies
     * width, miter, join and cap and clears any path effect. Any other style is recorded without
     * changing the paint.
     */
    fun setDrawStyle(style: DrawStyle?) {
        if (style != null && drawStyle != style) {
            drawStyle = style
            if (style == DrawStyleDefaults.fill) {
                setStyle(Paint.Style.FILL)
            } else if (style is Stroke) {
                getNativePaint().setStyle(1)
                getNativePaint().setStrokeWidth(style.width)
                getNativePaint().setStrokeMiter(style.miter)
                getNativePaint().setStrokeJoin(style.join)
                getNativePaint().setStrokeCap(style.cap)
                getNativePaint().setPathEffect(null)
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        // A null shadow is ignored, and an equal one is skipped.
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow

            if (this.shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // Paint.setShadowLayer removes the shadow layer when the radius is 0, so a zero
                // blur becomes the smallest positive float and the shadow stays sharp.
                val radius = if (this.shadow!!.blurRadius == 0.0f) {
                    Float.MIN_VALUE
                } else {
                    this.shadow!!.blurRadius
                }

                // The offset is packed into one Long: the raw bits of the x float are in the high
                // 32 bits and those of y in the low 32 bits.
                setShadowLayer(
                    radius,
                    java.lang.Float.intBitsToFloat((this.shadow!!.offset shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((this.shadow!!.offset and 4294967295L).toInt()),
                    ColorFactory.toArgb(this.shadow!!.color)
                )
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null) return

        if (textDecoration != decoration) {
            textDecoration = decoration
            val psMask = textDecoration!!.mask
            // Infix or binds tighter than ==, so this tests whether bit 1 is set in the mask. Bit
            // 2 controls strike-through; for example, mask 3 turns on both.
            isUnderlineText = 1 or psMask == psMask

            val psMask2 = textDecoration!!.mask

            isStrikeThruText = 2 or psMask2 == psMask2
        }
    }
}
