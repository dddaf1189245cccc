/*
 * Reads a Ktor content type's charset parameter, giving null when it is absent or unusable, and
 * sets that parameter on text types only.
 */
package talnolor

import io.ktor.http.ContentType
import java.nio.charset.Charset

internal fun charsetOf(contentType: ContentType): Charset? {
    val charset = contentType.parameter("charset")
        ?: return null
    return try {
        // An illegal or unsupported name throws a subclass of IllegalArgumentException, so both
        // cases end in null.
        Charset.forName(charset)
    } catch (ex: IllegalArgumentException) {
        null
    }
}

internal fun withCharset(contentType: ContentType, charset: Charset): ContentType {
    if (contentType.contentType.lowercase() != "text") {
        return contentType
    }

    return contentType.withParameter("charset", charset.name())
}
