package talnolor

/**
 * Product entry with an optional icon, a title and an optional end text
 */
data class ProductItem(
    val icon: Int?,
    val title: Headline,
    val endText: String?
)
