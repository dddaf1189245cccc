/*
 * Attaches an AuthInfo to an outgoing Ktor request under a shared attribute key.
 */
package talnolor

import io.ktor.client.request.HttpRequestBuilder
import talnolor.AttributeKey

/**
 * setAuthInfo writes under this key, and code that reads the AuthInfo back must use the same
 * instance.
 */
internal val authInfoKey = AttributeKey<AuthInfo>("AuthInfo")

fun HttpRequestBuilder.setAuthInfo(authInfo: AuthInfo) {
    attributes.put(authInfoKey, authInfo)
}
