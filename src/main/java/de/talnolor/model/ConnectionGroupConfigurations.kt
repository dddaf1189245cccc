/*
 * Holds request, connection-group and selection configuration lists for serialization, and each
 * list defaults to empty when absent.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionGroupConfigurations(
    val requests: List<RequestConfiguration> = emptyList(),
    val groups: List<ConnectionGroupConfiguration> = emptyList(),
    val selections: List<SelectionGroupConfiguration> = emptyList()
)
