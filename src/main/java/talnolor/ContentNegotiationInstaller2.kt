/*
 * Ktor content-negotiation setup block that passes the owning ApiClient's json instance to
 * registerJson.
 */
package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

internal class ContentNegotiationInstaller2(val owner: ApiClient) : UnaryFunction<ContentNegotiationConfig, Unit> {
    override fun invoke(p1: ContentNegotiationConfig) {
        p1.registerJson(this.owner.json)
    }
}
