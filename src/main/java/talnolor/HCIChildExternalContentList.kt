/*
 * Serializable holder for a list of integer references, with an optional caption and description.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class HCIChildExternalContentList(
    private var childExtContRefL: MutableList<Int>,
    private var caption: String? = null,
    private var description: String? = null
)
