package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Object representing Content.
 */
@Serializable
data class Content (

    val type: ContentType,
    val content: String?

)
