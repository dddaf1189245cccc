/*
 * Decodes UTF-8 text from a segmented buffer. When the head segment holds enough bytes it decodes
 * them in place, otherwise it copies them into an array first. readAllUtf8 loads the whole input
 * before decoding.
 */
package talnolor

import kotlin.math.min

internal fun BufferReader.readUtf8(byteCount: Long): String = when {
	byteCount == 0L -> ""
	else -> head?.run {
		if (readableBytes() >= byteCount) {
			val pos = pos
			val limit = min(limit, pos + byteCount.toInt())
			data.decodeToString(pos, limit).also { this@readUtf8.skip(byteCount) }
		} else this@readUtf8.readByteArray(
			byteCount.toInt()
		).decodeToString()
	} ?: error("Unreacheable")
}

internal inline fun BufferedInput.readAllUtf8(): String {
	// Requesting Long.MAX_VALUE fills the buffer so that buffer.size covers the whole input.
	request(Long.MAX_VALUE)
	return buffer.readUtf8(buffer.size)
}
