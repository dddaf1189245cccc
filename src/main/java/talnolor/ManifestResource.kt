/*
 * Ktor typed resource for the mobile service manifest path, with a fixed serial name and no
 * parameters.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.manifest.resource.ManifestResource")
@Resource("/index.php/mobileService/manifest")
class ManifestResource()
