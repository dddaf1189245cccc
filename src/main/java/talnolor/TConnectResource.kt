/*
 * Describes the connect endpoints of the mobile service as typed Ktor resources, so requests are
 * built from classes rather than path strings. Each nested class adds its own segment to the root
 * path through its parent property. That parent defaults to a fresh root, so any endpoint can be
 * built with no arguments. The serial names fix the type identities used during serialization.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The root has no properties of its own, so it adds only this path prefix to every nested endpoint
 * and no query parameters.
 */
@Resource(path = "/index.php/mobileService/connect")
@Serializable
@SerialName("de.rendavia.mobileservice.tconnect.resource.TConnectResource")
class TConnectResource() {
    /**
     * /index.php/mobileService/connect/authorize
     */
    @Resource(path = "/authorize")
    @Serializable
    @SerialName("de.rendavia.mobileservice.tconnect.resource.TConnectResource.Authorize")
    class Authorize(val parent: TConnectResource = TConnectResource())

    /**
     * /index.php/mobileService/connect/list
     */
    @Resource(path = "/list")
    @Serializable
    @SerialName("de.rendavia.mobileservice.tconnect.resource.TConnectResource.List")
    class List(val parent: TConnectResource = TConnectResource())

    /**
     * /index.php/mobileService/connect/create_access_token
     */
    @Resource(path = "/create_access_token")
    @Serializable
    @SerialName("de.rendavia.mobileservice.tconnect.resource.TConnectResource.CreateAccessToken")
    class CreateAccessToken(val parent: TConnectResource = TConnectResource())

    /**
     * /index.php/mobileService/connect/revoke
     */
    @Resource(path = "/revoke")
    @Serializable
    @SerialName("de.rendavia.mobileservice.tconnect.resource.TConnectResource.Revoke")
    class Revoke(val parent: TConnectResource = TConnectResource())
}
