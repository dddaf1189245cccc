/*
 * Inflates an empty-state card holding a headline and an image, and exposes both as properties
 * that write straight to those child views. The starting values come from styled attributes,
 * resolved against the style named by defStyleAttr.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes

class EosUiEmptyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.eosUiEmptyCardStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val headlineView: TextView
    private val iconView: ImageView

    var headlineText: CharSequence?
        get() = headlineView.text
        set(value) {
            headlineView.text = value
        }

    var iconDrawable: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
        }

    init {
        inflate(context, R.layout.eos_ui_empty_card, this)

        headlineView = findViewById(R.id.eos_ui_empty_card_headline)
        iconView = findViewById(R.id.eos_ui_empty_card_icon)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.EosUiEmptyCard, defStyleAttr, 0)
        // Either attribute may be absent, and getText and getDrawable then give null, leaving the
        // headline empty and the image cleared.
        headlineText = attributes.getText(R.styleable.EosUiEmptyCard_eosUiEmptyCardHeadline)
        iconDrawable = attributes.getDrawable(R.styleable.EosUiEmptyCard_eosUiEmptyCardIcon)

        // Recycling must come after both reads, since the TypedArray can't be read afterwards.
        attributes.recycle()
    }
}
