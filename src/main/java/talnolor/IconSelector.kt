/*
 * Contract for choosing an icon anchored to a view: selectIcon starts the choice, and the
 * registered callback later reports the chosen IconWrapper, a cancel or a close.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.view.View

interface IconSelector {
    fun selectIcon(
        context: Context,
        anchorView: View,
        favoriteIcon: IconSelector.IconWrapper?,
        iconUri: String?,
        source: String?
    )

    fun setCallback(callback: IconSelectorCallback)

    interface IconSelectorCallback {
        fun onIconChosen(iconWrapper: IconWrapper)
        fun onCancel()
        fun onClose()
    }

    /**
     * An icon is given as bitmap, key or initials, and every field defaults to null.
     */
    data class IconWrapper(
        val bitmap: Bitmap? = null,
        val iconKey: String? = null,
        val initials: String? = null
    )
}
