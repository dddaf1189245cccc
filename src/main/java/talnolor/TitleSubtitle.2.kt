package talnolor

/**
 * Pairs a resource title and subtitle under an integer key.
 */
open class TitleSubtitle(
    val key: Int,
    val title: talnolor.ResolvableText.FromResourceId,
    val subtitle: talnolor.ResolvableText.FromResourceId
)
