/*
 * Inflates a divider layout holding a label and an EosUiIcon, fills both from styled attributes,
 * and reruns updateVisibility on every write to text or iconDrawable. The label wins whenever it
 * has non-blank content, and the icon shows only otherwise.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

class EosUiDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.eosUiDividerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val iconView: EosUiIcon

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
            updateVisibility()
        }

    var iconDrawable: Drawable?
        get() = iconView.iconDrawable
        set(value) {
            iconView.iconDrawable = value
            updateVisibility()
        }


    init {
        inflate(context, R.layout.eos_ui_divider, this)

        textView = findViewById(R.id.divider_text_text)
        iconView = findViewById(R.id.divider_icon)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiDivider,
            defStyleAttr,
            0
        )

        // Assigning through the properties rather than the child views also runs updateVisibility,
        // and a missing attribute gives null, which hides that child.
        text = attributes.getText(R.styleable.EosUiDivider_eosUiDividerText)
        iconDrawable = attributes.getDrawable(R.styleable.EosUiDivider_eosUiDividerIcon)

        attributes.recycle()
    }

    /**
     * Example: text "A" with an icon shows only the text, text " " with an icon shows only the
     * icon, and with neither both are GONE.
     */
    private fun updateVisibility() {
        textView.visibility =
            if (text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        iconView.visibility =
            if (iconDrawable != null && text.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
