/*
 * Builds and parses Uri values, splits paths into segments and reads SQLite's changes() count.
 * parseUri turns the platform separator into '/', finds in one scan where each part starts, cuts
 * the parts out and percent-decodes each with decodePercent through one shared byte buffer. The
 * Uri keeps the SystemPaths separator, which joinPath uses to rejoin segments.
 */
package talnolor

import androidx.sqlite.SQLiteConnection

import kotlin.math.max
import kotlin.math.min

object UriUtils {

    /**
     * For "/tmp/a" the text is "file:/tmp/a". The path fills the Uri's last slot, as in parseUri,
     * and there is no authority.
     */
    fun ofFile(path: String?): Uri {
        return ofAuthority("file", path)
    }

    private fun ofAuthority(scheme: String, authority: String?): Uri {
        return ofScheme0(scheme, authority, SystemPaths.separator)
    }

    private fun ofScheme0(scheme: String, authority: String?, separator: String): Uri {
        val uri = buildString {
            append(scheme)
            append(':')
            if (authority != null) {
                append(authority)
            }
        }
        return Uri(uri, separator, scheme, null, authority)
    }

    /**
     * Returns null when there is no non-empty segment. Otherwise "/a//b/" with separator "/" gives
     * "/a/b", keeping one leading separator only when the raw path has one.
     */
    fun joinPath(uri: Uri): String? {
        val segments = uri.getPathSegments()
        if (segments.isEmpty()) return null
        val path = uri.path!!
        val separator = uri.separator
        return segments.joinToString(
            separator,
            if (path.startsWith(separator, false)) separator else ""
        )
    }

    fun Uri.getPathSegments(): List<String> {
        val path = path ?: return emptyList()
        return getPathSegments(path)
    }

    /**
     * i holds the index of the slash last consumed, starting at -1, and empty pieces are dropped:
     * "/a//b" gives [a, b], and "" gives [].
     */
    private fun getPathSegments(path: String): List<String> {
        val size = path.length
        return buildList {
            var i = -1
            while (i < size) {
                i++
                var component = path.indexOf('/', i)
                if (component == -1) {
                    component = size
                }
                val segment = path.substring(i, component)
                if (segment.isNotEmpty()) {
                    add(segment)
                }
                i = component
            }
        }
    }

    /**
     * use closes the statement even if step or getLong throws; the Long count is narrowed to Int.
     */
    fun countChanges(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT changes()")
        val longValue = statement.use {
            it.step()
            it.getLong(0)
        }
        return longValue.toInt()
    }

    /**
     * Writes string as UTF-8 into temporary, turning each %XX hex escape into one byte, then
     * decodes the bytes written. temporary needs room for three bytes per char.
     */
    fun decodePercent(string: String, temporary: ByteArray): String {
        val size = string.length
        var targetIndex = 0
        var sourceIndex = 0
        var escaped = false
        // Stopping two chars early keeps the escape substring in range. For example, "a%20b" has
        // maxIndex 3, so "%20" is decoded and "b" is left for the tail.
        val maxIndex = Math.max(0, size - 2)

        while (sourceIndex < maxIndex) {
            val char = string[sourceIndex]
            if (char == '%') {
                val hexString = string.substring(sourceIndex + 1, sourceIndex + 3)
                try {
                    temporary[targetIndex] = hexString.toInt(16).toByte()
                    targetIndex++
                    sourceIndex += 3
                    escaped = true
                    continue
                } catch (e: NumberFormatException) {
                    // not a valid escape: the '%' is copied as it is
                }
            }
            if (char.code < 0x80) {
                temporary[targetIndex++] = char.code.toByte()
                sourceIndex++
            } else {
                // A valid surrogate pair is encoded together as one 4-byte UTF-8 sequence.
                val end = if (char.isHighSurrogate() && sourceIndex + 1 < size && string[sourceIndex + 1].isLowSurrogate()) sourceIndex + 2 else sourceIndex + 1
                targetIndex = putUtf8(string, sourceIndex, end, temporary, targetIndex)
                sourceIndex = end
            }
        }

        // When no escape was decoded, the input string is returned as is.
        if (!escaped) {
            return string
        }

        // The tail, at most two chars, is copied without escape decoding, so a '%' there stays
        // literal.
        if (sourceIndex < size) {
            targetIndex = putUtf8(string, sourceIndex, size, temporary, targetIndex)
        }

        return temporary.decodeToString(endIndex = targetIndex)
    }

    private fun putUtf8(string: String, start: Int, end: Int, target: ByteArray, targetIndex: Int): Int {
        val bytes = string.substring(start, end).encodeToByteArray()
        bytes.copyInto(target, targetIndex)
        return targetIndex + bytes.size
    }

    fun parseUri(uriText: String): Uri {
        val separator = SystemPaths.separator
        var workingText = uriText
        if (separator != "/") {
            workingText = uriText.replace(separator, "/")
        }
        var queryStart = -1
        var fragmentStart = -1
        var pathStart = -1
        var authorityStart = -1
        var isOpaque = true
        var schemeEnd = -1

        var index = 0
        while (index < workingText.length) {
            val char = workingText[index]
            when (char) {
                '?' -> if (queryStart == -1 && fragmentStart == -1) {
                    queryStart = index + 1
                }

                '#' -> if (fragmentStart == -1) {
                    fragmentStart = index + 1
                }

                '/' -> if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                    // Before any authority the path starts at 0; after "://" it starts at this
                    // slash. Clearing isOpaque stops a later ':' from ending a scheme.
                    pathStart = if (authorityStart == -1) {
                        0
                    } else {
                        index
                    }
                    isOpaque = false
                }

                ':' -> if (isOpaque && queryStart == -1 && fragmentStart == -1) {
                    // "://" ends the scheme here; the authority starts after the slashes, and
                    // index skips them.
                    if (index + 2 < uriText.length && uriText[index + 1] == '/' && uriText[index + 2] == '/') {
                        authorityStart = index + 3
                        isOpaque = false
                        schemeEnd = index
                        index += 2
                    } else if (workingText == uriText) {
                        pathStart = index + 1
                        schemeEnd = index
                        index = pathStart
                        authorityStart = index
                    }
                }
            }
            index++
        }

        var limit = Int.MAX_VALUE

        val pathEnd = min(if (fragmentStart == -1) limit else fragmentStart - 1, workingText.length)
        val authorityEnd = min(if (queryStart == -1) limit else queryStart - 1, pathEnd)

        val scheme: String?
        val authority: String?
        if (authorityStart != -1) {
            scheme = workingText.substring(0, schemeEnd)
            if (pathStart != -1) {
                limit = pathStart
            }
            authority = workingText.substring(authorityStart, min(limit, authorityEnd))
        } else {
            // Without a ':' marker, both stay null even when a path was found.
            scheme = null
            authority = null
        }

        val path = pathStart.takeIf { it != -1 }?.let { workingText.substring(it, authorityEnd) }
        val query = queryStart.takeIf { it != -1 }?.let { workingText.substring(it, pathEnd) }
        val fragment = fragmentStart.takeIf { it != -1 }?.let { workingText.substring(it, workingText.length) }
        // Sized at three bytes per char of the longest part, the most UTF-8 needs for one char.
        val size = max(0, maxOf(scheme?.length ?: 0, authority?.length ?: 0, path?.length ?: 0, query?.length ?: 0, fragment?.length ?: 0) * 3)
        // Each decode writes from index 0 and reads only its own bytes, so one buffer serves all
        // parts.
        val temporary = ByteArray(size)

        val decodedScheme = scheme?.let { decodePercent(it, temporary) }
        val decodedAuthority = authority?.let { decodePercent(it, temporary) }
        val decodedPath = path?.let { decodePercent(it, temporary) }
        // query and fragment are decoded as well, but not kept
        query?.let { decodePercent(it, temporary) }
        fragment?.let { decodePercent(it, temporary) }

        return Uri(
            workingText,
            separator,
            decodedScheme,
            decodedAuthority,
            decodedPath
        )
    }
}
