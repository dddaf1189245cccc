/*
 * Builds a Ktor client plugin that, for every request it sends, joins request details with "|" and
 * signs the result with HMAC-SHA512 under apiKey. It hands the signature to UtilsKt.a under the
 * name X-Api-Signature before proceeding.
 */
package talnolor

import kotlin.Unit
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.UtilsKt

internal class SignaturePlugin(val apiKey: String) {

    public val plugin: ClientPlugin<Unit> = createClientPlugin("SignaturePlugin") {
        on(Send) { request ->

            val textContent = request.body as? TextBody
            // A non-text body signs as an empty payload, and the hash of the payload leads the
            // string.
            val payload: String = textContent?.text ?: ""
            val content = StringBuilder(SignatureHashing.hmacSha512(payload, apiKey) + "|")
            val url = request.url
            content.append(url.host)
            content.append("|")
            // Port 0 is replaced by the protocol's default, for example 443 for https.
            content.append(url.port.takeUnless { it == 0 } ?: url.protocol.defaultPort)
            content.append("|")
            // Adding the leading slash changes the request's own URL, not only the signed text.
            if (!url.encodedPath.startsWith("/")) {
                url.encodedPath = "/" + url.encodedPath
            }
            // Rebuilds the query as key=value pairs joined by "&", keeping only the first value of
            // each key; a=1&a=2&b=3 signs as a=1&b=3.
            if (!url.parameters.entries().isEmpty()) {
                val path = url.encodedPath
                val query = StringBuilder()
                val entries = url.parameters.entries().toList()
                for (index in entries.indices) {
                    query.append(entries[index].key)
                    query.append("=")
                    query.append(entries[index].value[0])
                    if (index != entries.size - 1) {
                        query.append("&")
                    }
                }
                content.append(path + "?" + query.toString())
            } else {
                content.append(url.encodedPath)
            }
            // Missing headers give empty fields, so the number of separators stays fixed.
            content.append("|")
                .append(request.headers["X-Eos-Date"] ?: "").append("|")
                .append(textContent?.contentType?.toString() ?: "").append("|")
                .append(request.headers["Authorization"] ?: "").append("|")
                .append(request.headers["X-TICKeos-Anonymous"] ?: "").append("|")
                .append(request.headers["X-EOS-SSO"] ?: "").append("|")
                .append(request.headers["User-Agent"] ?: "")

            // The whole joined string, body hash included, is hashed again under the same key.
            val signature = SignatureHashing.hmacSha512(content.toString(), apiKey)
            UtilsKt.a(request, "X-Api-Signature", signature)

            proceed(request)
        }
    }
}
