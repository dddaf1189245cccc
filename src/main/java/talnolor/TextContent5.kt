/*
 * A request body whose text is encoded once at construction. It uses the content type's charset,
 * or the default when the type names none.
 */
package talnolor

class TextContent5(val text: String, val type: HttpContentType) : RequestBody.ByteArrayBody() {
    val content = text.encode(ContentTypeCharsets.charsetOf(type) ?: TextCharsets.DEFAULT)

    override fun contentLength(): Long = content.size.toLong()

    override fun contentType() = type

    override fun bytes(): ByteArray = content

    /**
     * Shows at most the first 30 characters of text.
     */
    override fun toString(): String = "TextContent[" + type + "] \"" + text.take(30) + "\""
}
