/*
 * Measures the desired single-line width of a text under a paint. getDesiredWidth first tries
 * boring-layout metrics from getBoringMetrics. If there are none, it falls back to
 * Layout.getDesiredWidth over getStrippedText, then adds half a pixel when letter spacing is
 * involved. The boring metrics, stripped text and width are each computed at most once per
 * instance.
 */
package talnolor

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

public class TextWidthMeasurer(
    private val text: CharSequence,
    private val paint: TextPaint,
    private val textDirection: Int,
) {
    private var boringMetrics: BoringLayout.Metrics? = null

    /**
     * Needed as a separate flag because null is a valid, cacheable result for boringMetrics.
     */
    private var metricsComputed: Boolean = false

    private var strippedText: CharSequence? = null
    /**
     * NaN marks a width that has not been computed yet.
     */
    private var cachedWidth = Float.NaN
    private var cachedMeasure = Float.NaN

    public fun getBoringMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val textDirectionHeuristic: TextDirectionHeuristic = textDirectionHeuristic(textDirection)
            val metrics = if (Build.VERSION.SDK_INT < 33 &&
                textDirectionHeuristic.isRtl(text, 0, text.length)
            ) {
                // Below API 33, RTL text never uses boring metrics
                null
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    BoringLayoutHelper.createMetrics(text, paint, textDirectionHeuristic)
                } else {
                    @Suppress("DEPRECATION")
                    android.text.BoringLayout.isBoring(text, paint, null)
                }
            }

            boringMetrics = metrics
            metricsComputed = true
        }
        return boringMetrics
    }

    /**
     * Removes spans that do not affect metrics, copying the text only when the first such span is
     * found. The copy, or the original text when nothing was removed, is cached in strippedText.
     */
    public fun getStrippedText(): CharSequence =
        strippedText ?: (if (text is Spanned &&
            text.hasSpan(CharacterStyle::class.java)
        ) {
            val baseStyleSpans = text.getSpans(
                0,
                text.length,
                CharacterStyle::class.java
            )
            if (baseStyleSpans.isNullOrEmpty()) {
                text
            } else {
                var result: SpannableString? = null
                for (span in baseStyleSpans) {
                    if (span !is MetricAffectingSpan) {
                        val r = result ?: SpannableString(text)
                        r.removeSpan(span)
                        result = r
                    }
                }
                result ?: text
            }
        } else {
            text
        }).also { strippedText = it }

    public fun getDesiredWidth(): Float {
        return if (!cachedWidth.isNaN()) {
            cachedWidth
        } else {
            // -1 stands for text without boring metrics, so the layout measurement below is used
            // instead.
            var res = getBoringMetrics()?.width?.toFloat() ?: -1f

            val p = paint
            if (res < 0) {
                res = ceil(
                    Layout.getDesiredWidth(
                        getStrippedText(),
                        0,
                        getStrippedText().length,
                        p
                    )
                )
            }
            // A zero width stays zero. Otherwise 0.5 is added when the text carries either
            // letter-spacing span or the paint has nonzero letterSpacing; for example, 41.0 with
            // letterSpacing 0.05 becomes 41.5.
            if (res != 0f) {
                if (!(text is Spanned && (text.hasSpan(LetterSpacingSpan3::class.java) || text.hasSpan(LetterSpacingSpan2::class.java)))) {
                    if (p.letterSpacing != 0.0f) {
                        res += 0.5f
                    }
                } else {
                    res += 0.5f
                }
            }
            cachedWidth = res
            res
        }
    }
}
