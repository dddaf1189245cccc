/*
 * Declares a titled group of options, each with a title, a typed value and a selected flag.
 * Covariance in T lets a group of a subtype serve where a supertype group is expected.
 */
package talnolor

class OptionGroup3<out T>(
    id: Int,
    title: ResolvableText.FromResourceId,
    subtitle: ResolvableText.FromResourceId,
    val options: ArrayList<out Option<T>>
) : TitleSubtitleItem(id, title, subtitle) {

    data class Option<out T>(
        val title: ResolvableText.FromResourceId,
        val value: OptionValue.Item<out T>,
        val selected: Boolean
    )
}
