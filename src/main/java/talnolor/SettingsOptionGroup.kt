package talnolor

import androidx.annotation.DrawableRes

/**
 * A settings row that opens a choice among [options] (such as the screen colour); its subtitle
 * names the option that is selected.
 */
class SettingsOptionGroup<T>(
    @DrawableRes icon: Int,
    title: ResolvableText,
    subtitle: ResolvableText,
    val options: List<Option<T>>,
) : TitleSubtitleItem(icon, title, subtitle) {

    /** One choice: the value it stands for, its label and whether it is the current one. */
    data class Option<T>(
        val item: T,
        val label: ResolvableText,
        val selected: Boolean,
    )
}
