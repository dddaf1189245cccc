/*
 * Stateless XML text helpers, callable in any order. They cover whitespace checks limited to tab,
 * newline, carriage return and space, collapsing of whitespace runs, building and printing QNames,
 * and escaping &, < and >. throwMissingSavedState only throws an IllegalArgumentException naming
 * the key.
 */
package talnolor

import javax.xml.namespace.QName

public object XmlTextUtils {
    public fun isXmlWhitespace(c: Char) = c == '\t' || c == '\n' || c == '\r' || c == ' '

    public fun isXmlWhitespaceOnly(data: String): Boolean {
        // checks if data == \t or \n or \r or space only.
        data.forEach { c ->
            if (!isXmlWhitespace(c)) {
                return false
            }
        }
        // An empty string is also accepted here, so it counts as whitespace-only.
        return true
    }

    public fun throwMissingSavedState(key: String): Nothing = throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )

    public fun createQName(s: String?, localname: String, s1: String?): QName {
        // A null namespace and a null prefix are turned into empty strings before the QName is
        // built.
        val ns = s ?: ""
        val prefix = s1 ?: ""
        return QName(ns, localname, prefix)
    }

    public fun toQualifiedName(name: QName): String {
        val prefix = name.prefix
        // An empty prefix prints as the bare local part, e.g. "item"; any other prefix prints as
        // "ns:item".
        return if ("" == prefix) {
            name.localPart
        } else {
            prefix + ":" + name.localPart
        }
    }

    public fun collapseWhitespace(original: String): String {
        val sb = StringBuilder(original.length)
        var prevCharWasSpace = true // true in order to trim any opening whitespace
        for (i in original.indices) {
            val c = original[i]
            if (c == '\t' || c == '\n' ||
                c == '\r' || c == ' '
            ) {
                if (!prevCharWasSpace) {
                    // only add the single space if the previous char was not
                    // a space
                    sb.append(' ')
                }
                prevCharWasSpace = true
            } else {
                sb.append(c)
                prevCharWasSpace = false
            }
        }
        // A trailing whitespace run leaves one space at the end, which is removed here; e.g. "  a
        // b  " becomes "a b".
        if (prevCharWasSpace && sb.isNotEmpty()) {
            // get rid of the last space
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    public fun escapeXml(str: String): String {
        // The capacity adds a sixteenth of the length as room for entity expansions, e.g. 34 for a
        // 32-character input.
        val sb = StringBuilder(str.length + (str.length shr 4))
        for (i in str.indices) {
            val c = str[i]
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
