package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The search input of a partial search: the parts of a connection to search again, each named by
 * its partial search context.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchInput")
class PartialSearchInput internal constructor(
    internal var replL: List<PartialSearchReplacement> = emptyList()
)
