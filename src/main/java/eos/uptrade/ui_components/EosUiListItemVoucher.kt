/*
 * Builds a voucher list item from an inflated layout with a headline, an optional subtitle and two
 * EosUiBadge children, where the second badge shows a voucher state. The constructor reads the
 * styled XML attributes and sets the texts, then hands the still-open array to
 * initTransitiveIconAttributesForBadges, which applies the first badge text and the state before
 * the array is recycled. setVoucherBadgeState stores the state and tints the second badge from a
 * theme colour attribute, and getCurrentState reads the stored value back.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.view.isVisible
import talnolor.ThemeResources
import talnolor.setBorder

class EosUiListItemVoucher @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr)
{
    private val headline: TextView
    private val subtitle: TextView

    private var badge1: EosUiBadge
    private var badge2: EosUiBadge

    /**
     * Holds the last value passed to setVoucherBadgeState. This includes values outside the
     * annotated set, which that method stores before hiding the badge.
     */
    @EosUiListItemVoucherStateDef
    private var state: Int = VALID

    /**
     * The annotation is only checked by lint. EMPTY is not listed here, and nothing at runtime
     * rejects other ints.
     */
    @IntDef(VALID, REDEEMED, EXPIRED)
    @Retention(AnnotationRetention.BINARY)
    annotation class EosUiListItemVoucherStateDef

    var hasBorder = false
        set(value)
        {
            field = value
            setBorder(value)
        }

    var badgeText1: CharSequence?
        get() = badge1.text
        set(value) { badge1.text = value }

    var badgeText2: CharSequence?
        get() = badge2.text
        set(value) { badge2.text = value }

    /**
     * JvmName exposes this method to Java as getCurrentState instead of getState.
     */
    @EosUiListItemVoucherStateDef
    @JvmName("getCurrentState")
    fun getState(): Int { return this.state }

    var headlineText: CharSequence?
        get() = headline.text
        set(value) { headline.text = value }

    var subtitleText: CharSequence?
        get() = subtitle.text
        set(value)
        {
            subtitle.text = value
            subtitle.isVisible = !value.isNullOrBlank()
        }

    init
    {
        foreground = context.getDrawable(
                R.drawable.eos_ui_ripple_drawable_list_item)
        val styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.EosUiListItemVoucher, defStyleAttr, 0)
        inflate(context, R.layout.eos_ui_list_item_voucher, this)

        headline = findViewById(R.id.eos_ui_list_item_voucher_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_voucher_subtitle)

        badge1 = findViewById(R.id.eos_ui_list_item_voucher_badge_1)
        badge2 = findViewById(R.id.eos_ui_list_item_voucher_badge_2)

        with(styledAttrs)
        {
            hasBorder = getBoolean(
                    R.styleable.EosUiListItemVoucher_eosUiListItemVoucherBorder,
                    false)

            headlineText =
                    getText(R.styleable
                            .EosUiListItemVoucher_eosUiListItemVoucherHeadline)

            subtitleText =
                    getText(R.styleable
                            .EosUiListItemVoucher_eosUiListItemVoucherSubtitle)
        }

        // Runs before recycle because it still reads from the array.
        initTransitiveIconAttributesForBadges(styledAttrs)
        styledAttrs.recycle()
    }

    /**
     * Reads the first badge text, the state (VALID when absent) and the second badge text, so it
     * must be given an array that has not been recycled yet.
     */
    fun initTransitiveIconAttributesForBadges(styledAttrs: TypedArray)
    {
        with(styledAttrs)
        {
            badgeText1 =
                    getText(R.styleable
                            .EosUiListItemVoucher_eosUiListItemVoucherBadgeText1)
            setVoucherBadgeState(getInt(
                    R.styleable.EosUiListItemVoucher_eosUiListItemVoucherState,
                    VALID),
                    text = getText(R.styleable
                            .EosUiListItemVoucher_eosUiListItemVoucherBadgeText2))
        }
    }

    /**
     * Stores the state first, then shows the second badge and tints it through ThemeResources. For
     * example, state 3 (EXPIRED) gives the error colour and the given text, while EMPTY (0) or any
     * unknown value hides the badge and leaves its earlier text in place.
     */
    fun setVoucherBadgeState(
            @EosUiListItemVoucherStateDef state: Int,
            text: CharSequence?
    )
    {
        this.state = state
        // Each call resets the badge to visible, so a badge hidden by an earlier unknown state
        // reappears once a known state arrives.
        badge2.isVisible = true
        when (state)
        {
            VALID ->
            {
                badge2.backgroundTintList = ThemeResources.resolveColorStateList(
                        R.attr.eosUiColorSuccess, context
                )
                badgeText2 = text
            }

            REDEEMED ->
            {
                badge2.backgroundTintList = ThemeResources.resolveColorStateList(
                        R.attr.eosUiColorTransparent, context
                )
                badgeText2 = text
            }

            EXPIRED ->
            {
                badge2.backgroundTintList = ThemeResources.resolveColorStateList(
                        R.attr.eosUiColorError, context
                )
                badgeText2 = text
            }

            else -> badge2.isVisible = false
        }
    }

    companion object
    {
        // EMPTY is not part of EosUiListItemVoucherStateDef, so setVoucherBadgeState treats it
        // like any unknown value.
        const val EMPTY = 0
        const val VALID = 1
        const val REDEEMED = 2
        const val EXPIRED = 3
    }
}
