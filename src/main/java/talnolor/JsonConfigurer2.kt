/*
 * Points a JSON builder at the shared serializers module and makes decoding skip keys with no
 * matching property.
 */
package talnolor

import kotlinx.serialization.json.JsonBuilder

class JsonConfigurer2 : Function1<JsonBuilder, Unit> {

    override fun invoke(builder: JsonBuilder) {
        builder.serializersModule = SerializersRegistry.serializersModule
        builder.ignoreUnknownKeys = true
    }
}
