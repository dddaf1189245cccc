/*
 * Immutable result that pairs an optional base product with its sub-products and a fallback flag.
 */
package talnolor

data class MatchingResult(
    val baseProduct: ActionModel?,
    val subProducts: List<SubProduct>,
    val isIllegalMoticsFallback: Boolean
)
