/*
 * Builds a product list item from an inflated layout with a headline, an optional subtitle and
 * three EosUiBadge children, and exposes their texts and icons as properties that write straight
 * through to those views. The constructor reads the styled XML attributes and feeds each value
 * through the same setters that callers use later. The child lookups must finish before any of
 * those setters run, because each property reads or writes a child view directly.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import talnolor.setBorder

class EosUiListItemProduct @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr)
{
    private val headline: TextView
    private val subtitle: TextView
    private var badge1: EosUiBadge
    private var badge2: EosUiBadge
    private var badge3: EosUiBadge

    /**
     * Keeps the flag and passes it to setBorder on every assignment, including the one made during
     * construction.
     */
    var hasBorder = false
        set(value)
        {
            field = value
            setBorder(value)
        }

    var badgeIcon1: Drawable?
        get() = badge1.iconDrawable
        set(value) { badge1.iconDrawable = value }

    /**
     * Resolves the resource through the view's context and assigns it via badgeIcon1, so the
     * drawable lands on the first badge; the other two overloads follow the same path.
     */
    fun setBadgeIcon1(@DrawableRes resId: Int)
    {
        badgeIcon1 = context.getDrawable(resId)
    }

    var badgeIcon2: Drawable?
        get() = badge2.iconDrawable
        set(value) { badge2.iconDrawable = value }

    fun setBadgeIcon2(@DrawableRes resId: Int)
    {
        badgeIcon2 = context.getDrawable(resId)
    }

    var badgeIcon3: Drawable?
        get() = badge3.iconDrawable
        set(value) { badge3.iconDrawable = value }

    fun setBadgeIcon3(@DrawableRes resId: Int)
    {
        badgeIcon3 = context.getDrawable(resId)
    }

    var badgeText1: CharSequence?
        get() = badge1.badgeText
        set(value) { badge1.badgeText = value }

    var badgeText2: CharSequence?
        get() = badge2.badgeText
        set(value) { badge2.badgeText = value }

    var badgeText3: CharSequence?
        get() = badge3.badgeText
        set(value) { badge3.badgeText = value }

    var headlineText: CharSequence?
        get() = headline.text
        set(value) { headline.text = value }

    var subtitleText: CharSequence?
        get() = subtitle.text
        set(value)
        {
            subtitle.text = value
            // Hides the subtitle for null, empty or whitespace-only text, so the layout collapses
            // instead of leaving a blank line; for example, " " hides it and "A" shows it.
            subtitle.isVisible = !value.isNullOrBlank()
        }

    init
    {
        foreground = context.getDrawable(
                R.drawable.eos_ui_ripple_drawable_list_item)
        // The attributes are read before inflation but are used only after the children are found
        // below, and the array stays open until the recycle call at the end of this block.
        val styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.EosUiListItemProduct, defStyleAttr, 0)
        inflate(context, R.layout.eos_ui_list_item_product, this)

        headline = findViewById(R.id.eos_ui_list_item_product_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_product_subtitle)
        badge1 = findViewById(R.id.eos_ui_list_item_product_badge_1)
        badge2 = findViewById(R.id.eos_ui_list_item_product_badge_2)
        badge3 = findViewById(R.id.eos_ui_list_item_product_badge_3)

        // Defaults to no border when the attribute is absent.
        hasBorder = styledAttrs.getBoolean(
                R.styleable.EosUiListItemProduct_eosUiListItemProductBorder,
                false)

        with(styledAttrs)
        {
            headlineText =
                    getText(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductHeadline)
            subtitleText =
                    getText(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductSubtitle)

            badgeText1 =
                    getText(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeText1)
            badgeText2 =
                    getText(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeText2)
            badgeText3 =
                    getText(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeText3)

            // When no icon attribute is given, each badge falls back to the same money drawable,
            // so an item declared without icons still shows one on every badge.
            setBadgeIcon1(
                    getResourceId(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeIcon1,
                            R.drawable.eos_ui_ic_money))

            setBadgeIcon2(
                    getResourceId(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeIcon2,
                            R.drawable.eos_ui_ic_money))

            setBadgeIcon3(
                    getResourceId(R.styleable
                            .EosUiListItemProduct_eosUiListItemProductBadgeIcon3,
                            R.drawable.eos_ui_ic_money))
        }
        // Must come after every read above, because a recycled array cannot be read.
        styledAttrs.recycle()
    }

    /**
     * Passes the enabled flag on to the three badges; the headline and subtitle are not changed
     * here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        badge1.isEnabled = enabled
        badge2.isEnabled = enabled
        badge3.isEnabled = enabled
    }

}
