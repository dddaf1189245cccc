package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The server's reference to one journey, by which its details are loaded again: [id] names the
 * journey, [data] is the reference as the server hands it out.
 */
@Serializable
data class JourneyHandle(
    val id: String,
    val data: String? = null,
)
