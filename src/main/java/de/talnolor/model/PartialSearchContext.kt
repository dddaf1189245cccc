package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty serialized object decodes to a context with no page in
 * either direction; a null code means no further results are reachable that way.
 */
@Serializable
/**
 * Describes the context of a partial search result.
 * This context provides paginated access on an existing search result.
 *
 * @param earlier the context code pointing to the results before the currently loaded ones.
 * @param later the context code pointing to the results after the currently loaded ones.
 */
data class PartialSearchContext(
    val earlier: String? = null,
    val later: String? = null
) {
    /**
     * Selects the appropriate pagination context based on the specified [earlier] value.
     *
     * @return The corresponding value of either `earlier` or `later`, depending on the value
     * of [earlier]. If [earlier] is `true`, the `earlier` value is returned; otherwise, the
     * `later` value is returned.
     */
    fun selectEarlierOrLater(earlier: Boolean) = if (earlier) this.earlier else this.later

    /**
     * The empty companion object gives extension functions a place to attach, called as
     * PartialSearchContext.name(...).
     */
    companion object
}
