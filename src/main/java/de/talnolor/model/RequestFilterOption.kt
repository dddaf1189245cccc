package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Represents a value option for a [RequestFilter].
 *
 * @property value The value to be submitted with the request.
 * @property ui The optional UI information for this value option.
 * @property isDefault Whether this value option should be selected by default.
 * @property children Filters nested below this value option.
 */
@Serializable
public data class RequestFilterOption(
    val ui: RequestFilterUi? = null,
    val value: String? = null,
    val isDefault: Boolean = false,
    val children: List<RequestFilter> = emptyList(),
)
