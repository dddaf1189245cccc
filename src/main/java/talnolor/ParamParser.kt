/*
 * Parses a header-style string into comma-separated values, each carrying semicolon-separated name
 * or name=value parameters. For example, "text/html; q=0.5, a" gives "text/html" with q=0.5, then
 * "a" with no parameters. The outer loop produces one value per comma. The inner loop finds where
 * the value text ends and passes each parameter to addEntry, using parseParamValue for text after
 * '='. Both lists are created lazily, so null or empty input returns an empty list.
 */
package talnolor

import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

fun parse(comment: String?): List<HeaderValue> {
    comment ?: return emptyList()

    val values = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<HeaderValue>()
    }

    var index = 0
    while ((index <= comment.lastIndex)) {
        val valueStartIndex = index
        val params = lazy(LazyThreadSafetyMode.NONE) {
            arrayListOf<HeaderParam>()
        }
        var endParamIndex: Int? = null
        while ((index <= comment.lastIndex)) {
            if (comment[index] == ',') {
                break
            }
            if (comment[index] == ';') {
                if (endParamIndex == null)
                    // Only the first ';' marks where the value text ends; later ones just start
                    // more parameters.
                    endParamIndex = index
                ++index
                val startStringIndex = index
                while (true) {
                    if (index > comment.lastIndex) {
                        params.addEntry(comment, startStringIndex, index, "")
                        break
                    }
                    if (comment[index] == ',' || comment[index] == ';') {
                        params.addEntry(comment, startStringIndex, index, "")
                        break
                    }
                    if (comment[index] == '=') {
                        // The returned index is where the value stopped, so scanning resumes at
                        // the ',' or ';' after it.
                        val (valueEndIndex, value) = parseParamValue(comment, index, index + 1)
                        params.addEntry(comment, startStringIndex, index, value)
                        index = valueEndIndex
                        break
                    }
                    ++index
                }
                // Continuing re-tests the character that ended this parameter, so a ',' ends the
                // value and a ';' starts another parameter.
                continue
            }
            ++index
        }

        values.value.add(
            HeaderValue(
                trimmedSubstring(comment, valueStartIndex, endParamIndex ?: index),
                if (params.isInitialized()) params.value else emptyList()
            )
        )

        // Skipping the comma means a trailing comma, as in "a,", ends the loop without adding an
        // empty value.
        if ((index <= comment.lastIndex) && (comment[index] == ',')) {
            ++index
        }
    }

    return if (values.isInitialized()) values.value else emptyList()
}

private fun parseParamValue(
    comment: String,
    paramEndIndex: Int,
    offset: Int,
): Pair<Int, String> {
    // An '=' as the last character yields an empty value.
    if (comment.length == offset) {
        return Pair(offset, "")
    }
    // In a quoted value, a backslash takes the next character literally. A quote closes the value
    // only when followed by optional spaces and then the end, ';' or ','; otherwise it is kept as
    // text.
    if (comment[offset] == '"') {
        var index = paramEndIndex + 2
        val builder = StringBuilder()
        while (index <= comment.lastIndex) {
            val c = comment[index]
            if (c == '"') {
                val endValueIndex = index + 1
                var nextIndex = endValueIndex
                while (nextIndex < comment.length) {
                    if (comment[nextIndex] == ' ') {
                        ++nextIndex
                    } else {
                        break
                    }
                }
                if ((nextIndex == comment.length) || (comment[nextIndex] == ';') || (comment[nextIndex] == ',')) {
                    return Pair(endValueIndex, builder.toString())
                }
            }
            // A backslash within the last three characters fails this test and is copied as-is.
            if (c == '\\' && index < (comment.lastIndex - 2)) {
                builder.append(comment[index + 1])
                index += 2
            } else {
                builder.append(c)
                ++index
            }
        }
        // Without a closing quote, the text runs to the end and keeps its leading quote.
        return Pair(index, "\"" + builder.toString())
    } else {
        var index = offset
        while ((index <= comment.lastIndex)) {
            val c = comment[index]
            if ((c == ',') || (c == ';')) {
                return Pair(index, trimmedSubstring(comment, offset, index))
            }
            ++index
        }
        return Pair(index, trimmedSubstring(comment, offset, index))
    }
}

private fun Lazy<ArrayList<HeaderParam>>.addEntry(
    comment: String,
    paramStartIndex: Int,
    paramEndIndex: Int,
    value: String,
) {
    val param = trimmedSubstring(comment, paramStartIndex, paramEndIndex)
    // Parameters with blank names, as in "a;;b", are dropped.
    if (param.isEmpty()) {
        return
    }
    this.value.add(HeaderParam(param, value))
}

private fun trimmedSubstring(comment: String, startIndex: Int, endIndex: Int) =
    comment.substring(startIndex, endIndex).trim()
