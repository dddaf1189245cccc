package talnolor

import androidx.annotation.DrawableRes

/**
 * A row of the settings screen: its icon, its title and the subtitle under it (such as the
 * current value of the setting).
 */
open class TitleSubtitleItem(
    @DrawableRes val icon: Int,
    val title: ResolvableText,
    val subtitle: ResolvableText,
)
