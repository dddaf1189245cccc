package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The operator of a product: its name and the address of its web site, either of which may be
 * missing (a bare string in the data gives the name alone, see ModelSerializer).
 */
@Serializable
data class Operator(
    val name: String? = null,
    val url: String? = null,
)
