/*
 * Looks up the connection service from the shared service registry.
 */
package talnolor

import de.talnolor.model.ConnectionService

suspend fun createConnectionService(): ConnectionService {
    val registry = ServiceRegistryProvider.get()
    return registry.get(registry.connectionService)
}
