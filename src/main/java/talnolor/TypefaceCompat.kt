/*
 * Derives a Typeface with adjusted weight or italic style from a source typeface. Non-Typeface
 * sources, and cases where nothing needs to change, are returned as they are.
 */
package talnolor

import android.graphics.Typeface
import android.os.Build

object TypefaceCompat {
    @JvmStatic
    fun applyTypeface(flags: Int, source: Any?, original: CounterSource, weight: Color4, style: Int): Any? {
        if (source !is Typeface) return source

        // Bit 0x1 requests a weight change, applied only when going from below SemiBold to
        // SemiBold or heavier.
        val needsWeight = (flags and 0x1) != 0 &&
                original.getSource() != weight &&
                weight >= Color4.SemiBold &&
                original.getSource() < Color4.SemiBold
        // Bit 0x2 requests a style change, applied only when style differs from the original's.
        val needsStyle = (flags and 0x2) != 0 &&
                style != original.getLength()
        if (!needsWeight && !needsStyle) return source

        // From API 28, Typeface.create accepts an explicit weight and italic flag, so unchanged
        // parts keep the original's values.
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28+ — use native weight/style support
            val targetStyle = when {
                needsWeight -> weight.weight
                else -> original.getSource().weight
            }
            val isItalic = when {
                needsStyle -> style == 1
                else -> original.getLength() == 1
            }
            return Typeface.create(source, targetStyle, isItalic)
        }

        // API < 28 — use style bitmask
        val italic = needsStyle && style == 1
        // Older APIs only support bold and italic flags: for example, needsWeight with style 1
        // gives 0x3, and a weight change alone gives 0x1.
        val styleValue = when {
            italic && needsWeight -> 0x3
            needsWeight -> 0x1
            italic -> 0x2
            else -> 0x0
        }
        return Typeface.create(source, styleValue)
    }
}
