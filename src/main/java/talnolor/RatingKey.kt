package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key of a rating a rating search looks for.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRatingKey")
class RatingKey
