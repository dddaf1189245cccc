/*
 * Serializable selection group settings; bitIndex defaults to zero when absent.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class SelectionGroupConfiguration(
    val name: String? = null,
    val icon: String? = null,
    val bitIndex: Int = 0,
)
