/*
 * Draws three tiled wave drawables that scroll sideways, each at its own speed with a sinusoidal
 * sway. Every draw reschedules a frame callback, so drawing continues frame after frame. setBounds
 * scales each wave by an integer factor of the host height, and draw tiles the scaled wave across
 * the width. Alpha, color filter and tint calls go to all three waves.
 */
package talnolor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.SystemClock
import eos.uptrade.ui_components.R
import kotlin.math.sin

class WaveDrawable(context: Context) : Drawable() {

    companion object {

        /**
         * The lists are indexed in parallel with waves: the offset is the scroll speed per second,
         * and the amplitude and the period in seconds shape the sway.
         */
        private val waveDrawables = listOf(
            R.drawable.eos_ui_wave_0,
            R.drawable.eos_ui_wave_1,
            R.drawable.eos_ui_wave_2
        )
        private val waveOffsets: List<Float> =
            listOf(2f, -5f, 7f)
        private val waveAmplitudes =
            listOf(10f, 7f, 7f)
        private val wavePeriods =
            listOf(47L, 37L, 29L)
    }

    private val frameCallback = InvalidateRunnable(this)

    private val waves = waveDrawables.mapTo(ArrayList()) { res -> context.getDrawable(res)!! }

    private val density = context.resources.displayMetrics.density

    override fun draw(canvas: Canvas) {
        val now = SystemClock.elapsedRealtime()
        val canvasWidth = bounds.width()
        // Each wave scrolls at its own speed with a sinusoidal sway and is tiled across the bounds.
        for ((i, wave) in waves.withIndex()) {
            val waveOffset = waveOffsets[i]
            val waveWidth = wave.bounds.width()
            if (waveWidth <= 0) continue
            val period = wavePeriods[i] * 1000L
            val density = 0.5f * density
            // Example: wave 0 at 11750 ms into its 47000 ms period gives a factor of 0.25, a sine
            // of 1 and a sway of 10 × 0.159 × 47 ≈ 74.8 pixels.
            val intraPeriodFactor = (now % period).toFloat() / period
            val sine = sin(intraPeriodFactor * 2.0 * Math.PI)
            val quasiIntegral = (sine / 2.0 / Math.PI).toFloat()
            val periodSecondsIntegralPixels = waveAmplitudes[i] * quasiIntegral * wavePeriods[i]
            // The scroll wraps after one full width: a width of 500, an offset of 2 and a density
            // factor of 1 give a 250000 ms cycle. A negative offset scrolls the other way.
            val totalPeriods = (now % ((waveWidth * 1000f) / (waveOffset * density)).toLong())
            val totalSeconds = totalPeriods.toFloat() / 1000f
            val totalPixels = totalSeconds * waveOffset
            var x = ((totalPixels + periodSecondsIntegralPixels) * density) % waveWidth
            // The remainder lies within one width of zero. Shifting positive values left makes the
            // first tile start at or before 0, so 120 with a width of 500 becomes -380.
            if (x > 0f) {
                x -= waveWidth
            }
            while (x < canvasWidth) {
                val restorePoint = canvas.save()
                canvas.translate(x, 0f)
                try {
                    wave.draw(canvas)
                } finally {
                    canvas.restoreToCount(restorePoint)
                }
                x += waveWidth
            }
        }
        // Schedule the next frame in 100 ms.
        unscheduleSelf(frameCallback)
        // scheduleSelf takes an uptimeMillis time, while the phase above uses elapsedRealtime.
        scheduleSelf(frameCallback, SystemClock.uptimeMillis() + 100L)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        for (wave in waves) {
            wave.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        for (wave in waves) {
            wave.colorFilter = colorFilter
        }
    }

    override fun setTintList(tint: ColorStateList?) {
        for (wave in waves) {
            wave.setTintList(tint)
        }
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        for (wave in waves) {
            wave.setTintMode(tintMode)
        }
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        for (wave in waves) {
            wave.setTintBlendMode(blendMode)
        }
    }

    override fun getIntrinsicWidth(): Int {
        // This reports the scaled bounds set in setBounds, not the raw resource size.
        return waves.maxOf { d -> d.bounds.width() }
    }

    override fun getIntrinsicHeight(): Int {
        return waves.maxOf { d -> d.bounds.height() }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        for (wave in waves) {
            // This uses integer division: a 300 px host with a 100 px wave gives a factor of 3. A
            // shorter host gives 0, and draw then skips that wave.
            val factor = (bottom - top) / wave.intrinsicHeight
            wave.setBounds(0, 0, wave.intrinsicWidth * factor, wave.intrinsicHeight * factor)
        }
    }

}
