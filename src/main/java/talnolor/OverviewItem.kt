/*
 * Two kinds of overview entry: an image with a headline and optional subtitle, or untyped details.
 */
package talnolor

sealed class OverviewItem {
    data class Appearance(
        val image: CardImage,
        val headline: Headline,
        val subtitle: Headline? = null,
    ) : OverviewItem()

    data class Details(
        val details: Any,
    ) : OverviewItem()
}
