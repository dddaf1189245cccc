package talnolor

import kotlinx.serialization.Serializable

/**
 * A correction that the server proposes for one field of a product; the subtype follows from the
 * serial type name ("date" for [DateCorrectionDto]).
 */
@Serializable
sealed class CorrectionDto
