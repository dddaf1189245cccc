/*
 * A card that shows a headline, a subtitle and an image, all inflated from one layout and filled
 * from styled attributes or from the three properties. Each text setter hides its view when the
 * value is null or blank, then reruns the spacing rule, so alignment always follows whichever
 * texts are visible. The image setter likewise hides the image view when no drawable is set.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import talnolor.ThemeResources

class EosUiPromoCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiPromoCardStyle,
) : CardView(context, attributeSet, defStyleAttr) {
    private val headlineView: TextView
    private val subtitleView: TextView
    private val imageView: ImageView

    /**
     * Centers a lone headline or subtitle and gives it 12 px of padding on the side facing the
     * hidden one (setPadding takes pixels). When both texts or neither are visible, padding goes
     * to zero and alignment to START. Example: headline "Sale" with a blank subtitle takes the
     * first branch.
     */
    private fun handleTextMarginAndGravity() {
        when {
            subtitleView.isGone && headlineView.isVisible -> {
                headlineView.setPadding(0, 0, 0, 12)
                headlineView.gravity = Gravity.CENTER_HORIZONTAL
            }
            subtitleView.isVisible && headlineView.isGone -> {
                subtitleView.setPadding(0, 12, 0, 0)
                subtitleView.gravity = Gravity.CENTER_HORIZONTAL
            }
            else -> {
                headlineView.setPadding(0, 0, 0, 0)
                headlineView.gravity = Gravity.START
                subtitleView.setPadding(0, 0, 0, 0)
                subtitleView.gravity = Gravity.START
            }
        }
    }

    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            subtitleView.visibility =
                if (value.isNullOrBlank()) GONE
                else VISIBLE
            handleTextMarginAndGravity()
        }

    var headlineText: CharSequence?
        get() = headlineView.text
        set(value) {
            headlineView.text = value
            headlineView.visibility =
                if (value.isNullOrBlank()) GONE
                else VISIBLE
            handleTextMarginAndGravity()
        }

    var imageDrawable: Drawable?
        get() = imageView.drawable
        set(value) {
            imageView.setImageDrawable(value)
            // Visibility is decided from the getter, so it reflects what the image view actually
            // holds after setting.
            imageView.visibility = if (imageDrawable != null) VISIBLE else GONE
        }

    init {
        View.inflate(context, R.layout.eos_ui_promo_card, this)
        // The views are found before any setter below runs, because each setter and the spacing
        // rule use them.
        headlineView = findViewById(R.id.eos_ui_promo_card_headline)
        subtitleView = findViewById(R.id.eos_ui_promo_card_subtitle)
        imageView = findViewById(R.id.eos_ui_promo_card_image)

        elevation = ThemeResources.resolveDimension(context, R.attr.eosUiDimButtonElevation)

        val styleable = R.styleable.EosUiPromoCard
        val array = context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, 0)
        this.background = context.getDrawable(R.drawable.eos_ui_list_item_border)

        // The headline is set before the subtitle, so the spacing rule runs twice, and only the
        // second run, with both visibilities final, decides the layout.
        headlineText = array.getText(R.styleable.EosUiPromoCard_eosUiPromoCardHeadline)
        subtitleText = array.getText(R.styleable.EosUiPromoCard_eosUiPromoCardSubtitle)
        imageDrawable = array.getDrawable(R.styleable.EosUiPromoCard_eosUiPromoCardImage)
        array.recycle()
    }
}
