/*
 * Supplies a shared Json built with DefaultJsonConfiguration and an extension that registers a
 * given Json as the application/json converter for Ktor content negotiation.
 */
package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.json.Json

public val defaultJson: Json =
    Json(builderAction = DefaultJsonConfiguration())

/**
 * ContentNegotiation factory method for [Json] serializer
 */
public fun ContentNegotiationConfig.json(
    json: Json,
)
{
    register(ContentType.Application.Json, KotlinxSerializationConverter(json))
}
