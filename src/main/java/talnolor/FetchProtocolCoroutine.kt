/*
 * Returns a suspend block that fetches the URL's page; the port is read from the IntRef only when
 * the block runs.
 */
package talnolor

import java.io.Serializable
import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal fun HtaccessRepository.fetchProtocol(url: URL, port: Ref.IntRef): suspend CoroutineScope.() -> Serializable? = {
    fetchPage(url.protocol, port.element, url.host)
}
