/*
 * Compound card view that inflates a fixed layout into itself and exposes its avatar, headline,
 * subtitle and trailing icon as properties that forward to the child views. The text and icon
 * setters also set their view to gone when given null or empty content, so unused rows take no
 * space. The init block first looks up the children, then sets elevation from a theme attribute,
 * then applies the XML attributes through those same setters, so the visibility rules hold from
 * construction on.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView


class EosUiUserCard @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiUserCardStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {
	
	/**
	 * Assigned in init after inflation; every accessor below reads these, so none may run before
	 * the findViewById calls.
	 */
	private val avatar: EosUiAvatar
	private val headline: TextView
	private val subtitle: TextView
	private val icon: ImageView
	/**
	 * Holds no state of its own: reads and writes go straight to the avatar view.
	 */
	var avatarData: AvatarData
		get() {
			return avatar.avatarData
		}
		set(value) {
			avatar.avatarData = value
		}
	var headlineText: CharSequence?
		get() {
			return headline.text
		}
		set(s) {
			headline.text = s
			// An empty string hides the headline just like null does.
			headline.isVisible = !s.isNullOrEmpty()
		}
	
	var iconDrawable: Drawable?
		get() {
			return icon.drawable
		}
		set(d) {
			icon.setImageDrawable(d)
			icon.isVisible = d != null
		}
	
	fun setIconDrawableRes(@DrawableRes res: Int) {
		// Routed through iconDrawable so the icon's visibility follows the loaded drawable.
		iconDrawable = context.getDrawable(res)
	}
	var subtitleText: CharSequence?
		get() {
			return subtitle.text
		}
		set(s) {
			subtitle.text = s
			subtitle.isVisible = !s.isNullOrEmpty()
		}
	/**
	 * Only the avatar is told about the new enabled state; headline, subtitle and icon are left as
	 * they are.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		avatar.isEnabled = enabled
	}

    init {
		inflate(context, R.layout.eos_ui_user_card, this)
		avatar = findViewById(R.id.eos_ui_user_card_avatar)
		headline = findViewById(R.id.eos_ui_user_card_headline)
		subtitle = findViewById(R.id.eos_ui_user_card_subtitle)
		icon = findViewById(R.id.eos_ui_user_card_icon)
		// Reads the single theme attribute at index 0, falling back to 0 px if it is unset, and
		// recycles the array before converting to Float.
		elevation = context.obtainStyledAttributes(intArrayOf(R.attr.eosUiDimButtonElevation))
			.run { getDimensionPixelSize(0, 0).also { recycle() } }.toFloat()
		val ta = context.obtainStyledAttributes(attrs, R.styleable.EosUiUserCard, defStyleAttr, 0)
		// If both avatar attributes are set, the image wins because it is applied second; if
		// neither is set, the avatar keeps its own data.
		ta.getDrawable(R.styleable.EosUiUserCard_eosUiAvatarIcon)?.let { avatarData = AvatarData.Icon(it) }
		ta.getDrawable(R.styleable.EosUiUserCard_eosUiAvatarImage)?.let { avatarData = AvatarData.Image(it) }
		// A missing attribute yields null, which hides the row.
		headlineText = ta.getText(R.styleable.EosUiUserCard_eosUiUserCardHeadline)
		subtitleText = ta.getText(R.styleable.EosUiUserCard_eosUiUserCardSubtitle)
		iconDrawable = ta.getDrawable(R.styleable.EosUiUserCard_eosUiUserCardIcon)
		ta.recycle()
	}
}
