/*
 * Copies a response body into a new buffer and closes the body, even if the copy fails.
 */
package talnolor

suspend fun SourceResponseBody.useAsync(): Buffer2 {
    val buffer = Buffer2()
    this.use { body ->
        body.writeTo(buffer)
    }
    return buffer
}
