/*
 * A cart row that inflates its own layout and shows a headline, an optional subtitle, a price, a
 * badge, passenger avatars and a delete button. Each is exposed as a property that forwards to its
 * child view. The init block looks up the children first and only then applies styled attributes
 * through the same setters, so side effects such as the border and subtitle visibility take
 * effect. setEnabled passes the enabled state to the interactive children and dims the text views.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import talnolor.resolveFraction
import talnolor.setBorder

class EosUiListItemCartProduct @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiListItemCartProductStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * All six child references are assigned in init right after inflation, so any accessor that
     * runs before that point finds them unset.
     */
    private val headline: TextView
    private val subtitle: TextView
    private lateinit var price: TextView
    private lateinit var deleteButton: EosUiButton
    private lateinit var badge: EosUiBadge
    private lateinit var avatarStack: EosUiAvatarStack

    /**
     * The field only records the choice; the visible border comes from the setBorder call in the
     * setter.
     */
    var hasItemBorder: Boolean = false
        set(value) {
            field = value
            setBorder(value)
        }

    var headlineText: CharSequence?
        get() = headline.text
        set(value) {
            headline.text = value
        }

    var subtitleText: CharSequence?
        get() = subtitle.text
        set(value) {
            subtitle.text = value
            // A blank text hides the subtitle just as null does, so a text of only spaces leaves
            // no gap.
            subtitle.isVisible = !value.isNullOrBlank()
        }

    var priceText: CharSequence?
        get() = price.text
        set(value) {
            price.text = value
        }

    var badgeText: CharSequence?
        get() = badge.badgeText
        set(value) {
            badge.badgeText = value
        }

    var badgeIcon: Drawable?
        get() = badge.iconDrawable
        set(value) {
            badge.iconDrawable = value
        }

    var passengers: List<AvatarData>
        get() = avatarStack.avatarStack
        set(value) {
            avatarStack.avatarStack = value
        }

    /**
     * Exposes the inflated delete button itself, for example so a click listener can be attached.
     */
    val deleteProductButton: EosUiButton
        get() = deleteButton

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        deleteButton.isEnabled = enabled
        avatarStack.isEnabled = enabled
        badge.isEnabled = enabled
        // Only the three text views take the dimming alpha; the button, badge and avatars get only
        // the enabled flag.
        val alpha = (if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled)
            .resolveFraction(context)
        headline.alpha = alpha
        subtitle.alpha = alpha
        price.alpha = alpha
    }

    init {
        // The ripple is set as the foreground so it is drawn above the inflated children.
        foreground = context.getDrawable(R.drawable.eos_ui_ripple_drawable_list_item)
        // Must run before any findViewById below, since the children exist only after inflation.
        inflate(context, R.layout.eos_ui_list_item_cart_product, this)
        orientation = VERTICAL

        headline = findViewById(R.id.eos_ui_list_item_cart_product_headline)
        subtitle = findViewById(R.id.eos_ui_list_item_cart_product_subtitle)
        price = findViewById(R.id.eos_ui_list_item_cart_product_price)
        deleteButton = findViewById(R.id.eos_ui_list_item_cart_product_delete)
        badge = findViewById(R.id.eos_ui_list_item_cart_product_badge)
        avatarStack = findViewById(R.id.eos_ui_cart_product_avatar_stack)

        val attributeSet = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiListItemCartProduct,
            defStyleAttr,
            0
        )

        hasItemBorder = attributeSet.getBoolean(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductBorder, false)
        headlineText = attributeSet.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductHeadline)
        subtitleText = attributeSet.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductSubtitle)
        badgeText = attributeSet.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductBadgeText)
        priceText = attributeSet.getText(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductPrice)
        // Left null when the attribute is unset, because getDrawable returns null in that case.
        // badgeIcon and passengers have no attribute and must be set from code.
        deleteButton.iconDrawable =
            attributeSet.getDrawable(R.styleable.EosUiListItemCartProduct_eosUiListItemCartProductDeleteButtonDrawable)

        attributeSet.recycle()
    }
}
