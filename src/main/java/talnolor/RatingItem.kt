package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A rating of a rating search result ("ratingL"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRating")
class RatingItem
