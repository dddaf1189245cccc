/*
 * Pairs a drawable resource id with the color resource that tints it.
 */
package de.talnolor.maps.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class PositionIcon(
        @DrawableRes val iconResId: Int,
        @ColorRes val tintResId: Int
)
