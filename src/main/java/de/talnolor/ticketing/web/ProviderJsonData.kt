package de.talnolor.ticketing.web

import kotlinx.serialization.Serializable

/**
 * A provider request of the ticketing web page: what to do ("get", "set", "delete"), the storage
 * entry it concerns (name and key), the value to set, and whether a login screen may be shown
 * first.
 */
@Serializable
data class ProviderJsonData(
    val request: String? = null,
    val name: String? = null,
    val key: String? = null,
    val value: String? = null,
    val showLoginScreen: Boolean = false,
)
