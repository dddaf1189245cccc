/*
 * Describes what an avatar shows: a nullable icon or image drawable, an icon or image drawable
 * resource id, or initials text.
 */
package eos.uptrade.ui_components

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

sealed class AvatarData {
	data class Icon(val icon: Drawable?) : AvatarData()
	data class IconRes(@param:DrawableRes val iconRes: Int) : AvatarData()
	data class Image(val image: Drawable?) : AvatarData()
	data class ImageRes(@param:DrawableRes val imageRes: Int) : AvatarData()
	data class Initials(val text: String) : AvatarData()
}
