/*
 * Shows a badge made of an avatar stack, an optional title and an optional icon, all inflated from
 * one layout into this ConstraintLayout. The constructor inflates the layout and finds the three
 * child views, then applies the XML title and icon through the public properties, so their
 * visibility rules hold from the start. Later changes go through the same properties, and the
 * avatar list is passed straight through to the stack view.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class EosUiBadgeAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiBadgeAvatarStyle,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarStack: EosUiAvatarStack
    private val title: TextView
    private val icon: ImageView

    var titleText: CharSequence?
        get() = title.text
        set(value) {
            title.text = value
            // Null and empty text both hide the title, so it takes no space in the layout.
            title.isVisible = !value.isNullOrEmpty()
        }

    var iconDrawable: Drawable?
        get() = icon.drawable
        set(value) {
            icon.setImageDrawable(value)
            icon.isVisible = value != null
        }

    var passengers: List<AvatarData>
        get() = avatarStack.avatarStack
        set(value) {
            avatarStack.avatarStack = value
        }

    fun setIconDrawableRes(@DrawableRes drawableRes: Int) {
        iconDrawable = context.getDrawable(drawableRes)
    }

    init {
        inflate(getContext(), R.layout.eos_ui_badge_avatar, this)
        avatarStack = findViewById(R.id.eos_ui_badge_avatar_avatar_stack)
        title = findViewById(R.id.eos_ui_badge_avatar_title)
        icon = findViewById(R.id.eos_ui_badge_avatar_icon)

        context.obtainStyledAttributes(
            attrs, R.styleable.EosUiBadgeAvatar, defStyleAttr, 0
        ).apply {

            // A missing attribute yields null, which hides the title or the icon through these
            // setters.
            titleText = getText(R.styleable.EosUiBadgeAvatar_eosUiBadgeAvatarTitle)
            iconDrawable = getDrawable(R.styleable.EosUiBadgeAvatar_eosUiBadgeAvatarIcon)

            recycle()
        }
    }
}
