package talnolor

import androidx.annotation.DrawableRes

/** A header entry of the settings screen: its icon, title and description. */
data class SettingsHeader(
    @DrawableRes val icon: Int,
    val title: ResolvableText,
    val description: ResolvableText,
)
