package talnolor

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.parseHeaderValue

/**
 * Returns a list of all cache-control directives with their arguments from specific message [headers].
 * Returns an empty list if the "Cache-Control" header is not present in [headers].
 */
public fun HttpMessage.cacheControl(): List<HeaderValue> = headers[HttpHeaders.CacheControl]?.let { parseHeaderValue(it) } ?: emptyList()

/**
 * Returns the value of the "Content-Length" header from specific message [headers].
 * Returns null if the "Content-Length" header is not present in [headers].
 */
public fun HttpMessage.contentLength(): Long? = headers[HttpHeaders.ContentLength]?.toLong()

/**
 * Returns the value of the "Content-Type" header from specific message [headers].
 * Returns null if the "Content-Type" header is not present in [headers].
 */
public fun HttpMessage.contentType(): ContentType? = headers[HttpHeaders.ContentType]?.let(ContentType.Companion::parse)

/**
 * Returns the value of the "Content-Type" header from specific message [headers].
 * Returns null if the "Content-Type" header is not present in [headers].
 */
public fun HttpMessageBuilder.contentTypeOfMessage(): ContentType? = headers[HttpHeaders.ContentType]?.let(ContentType.Companion::parse)

/**
 * Sets the value of the "Content-Type" header in specific message [headers] to the specified [type].
 * Overrides all previously set values.
 */
public fun HttpRequestBuilder.setContentType(type: ContentType): Unit = headers.set(HttpHeaders.ContentType, type.toString())
