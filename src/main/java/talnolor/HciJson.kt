package talnolor

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The Json the HCI client encodes requests and decodes results with. Request and result frames
 * carry a body whose type depends on the method, so their serializers are registered as
 * contextual ones.
 */
object HciJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(ServiceRequest::class, HciServiceRequestFrameSerializer)
            contextual(TripSearchResponse::class, ServiceResultFrameSerializer)
        }
    }
}
