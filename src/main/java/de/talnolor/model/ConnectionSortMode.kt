/*
 * Serializable sort option: a ConnectionSortType plus an optional name and icon name.
 */
package de.talnolor.model

import talnolor.ConnectionSortType
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionSortMode(
    val type: ConnectionSortType,
    val name: String? = null,
    val iconName: String? = null
)
