/*
 * Connects a DefaultRequestObserver to a Ktor client: the Send hook reports each request, and
 * ResponseObserver reports each response under the same request id, read back from the request
 * attributes.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.statement.request
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey

val REQUEST_ID_KEY = AttributeKey<String>("de.talnolor.REQ_ID")

val plugin: ClientPlugin<RequestObserverHolder> = createClientPlugin(
    name = "RequestInterceptorPlugin",
    createConfiguration = ::RequestObserverHolder,
) {
    val observer = pluginConfig.observer
    on(Send) { request ->
        RequestObserverInterceptor(observer, this, request)
    }
}

/**
 * Installs both parts together, since the response lookup needs the id that the Send hook writes.
 */
fun HttpClientConfig<*>.install(observer: DefaultRequestObserver) {
    install(plugin) {
        this.observer = observer
    }
    install(ResponseObserver) {
        // Indexing the attributes throws when the key is absent, so this relies on the plugin
        // above having tagged the request.
        onResponse { response ->
            observer.onResponse(response.toStaticResponse(response.request.attributes[REQUEST_ID_KEY]))
        }
    }
}

/**
 * Reads the whole response into memory, so it can be handed to the observer after the call.
 */
suspend fun HttpResponse.toStaticResponse(requestId: String): ObservedResponse =
    ObservedResponse(
        requestId,
        status.value,
        headers.entries().associate { it.key to it.value },
        body<ByteArray>()
    )
