/*
 * Unary function that installs Ktor's default transformers on the HttpClient it is given and
 * returns Unit.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultTransformers

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class HttpClientInstaller : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than an HttpClient throws ClassCastException here.
        val httpClient = p1 as HttpClient
        val fieldUpdater: AtomicIntegerFieldUpdater<HttpClient> = HttpClient.l
        httpClient.defaultTransformers()
        return Unit
    }
}
