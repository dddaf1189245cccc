/*
 * Immutable bundle of protocol, host, port, realm, username and password, compared by value as a
 * data class.
 */
package de.rendavia.mticket.model.manifest

data class SimpleHtaccessEntity(
    val protocol: String,
    val port: Int,
    val host: String,
    val realm: String,
    val username: String,
    val password: String
)
