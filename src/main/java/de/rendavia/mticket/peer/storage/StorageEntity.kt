/*
 * Immutable record pairing a storage name with its string data.
 */
package de.rendavia.mticket.peer.storage

internal data class StorageEntity(
    val storageName: String,
    val data: String,
)
