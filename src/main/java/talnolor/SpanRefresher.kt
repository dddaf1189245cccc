/*
 * Base for replacement spans that draw a Drawable inside a TextView with animation hooks.
 * refreshSpans finds every such span in a Spannable and rebinds it to a view.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.ReplacementSpan
import android.widget.TextView

abstract class SpanRefresher : ReplacementSpan(), SpanLifecycle {
    abstract fun getDrawable(): Drawable
    abstract fun getSpanWidth(): Int
    abstract fun reset()
    abstract fun proceedAnimation()
    abstract fun stopAnimation()
    abstract fun recycleAnimation()
    abstract fun attach(view: TextView?)

    companion object {
        @JvmStatic
        fun refreshSpans(view: TextView?, sb: Spannable) {
            val spans = sb.getSpans(0, sb.length, SpanRefresher::class.java)
            // For each span, reset runs before attach, and view may be null.
            for (span in spans) {
                span.reset()
                span.attach(view)
            }
        }
    }
}
