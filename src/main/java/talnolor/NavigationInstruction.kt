/*
 * Pairs a required title with an optional subtitle, both as ResolvableText.
 */
package talnolor

data class NavigationInstruction(
    val title: ResolvableText,
    val subtitle: ResolvableText?,
)
