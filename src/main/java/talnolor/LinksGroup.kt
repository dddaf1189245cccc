/*
 * Serializable pair of an optional title and its links, both private.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
data class LinksGroup(
    private val title: String? = null,
    private val links: List<Link> = emptyList()
)
