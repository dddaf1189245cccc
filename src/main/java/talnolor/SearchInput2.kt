package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The search input of a partial search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchInput")
class SearchInput2
