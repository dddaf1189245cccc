/*
 * Empty serializable type that ties a serial name to the sync2 endpoint path through Endpoint.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.sync.resource.SyncResource2")
@Endpoint(path = "/index.php/mobileService/sync2")
class SyncResource2
