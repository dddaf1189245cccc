/*
 * Compares strings while allowing one outer pair of parentheses, and formats collections as
 * indented comma-separated blocks.
 */
package talnolor

object TextMatcher {

    // true if current equals actual, or is actual (trimmed) wrapped in one pair of surrounding parentheses
    fun matchesPattern(current: String, actual: String?): Boolean {
        if (current == actual) {
            return true
        }
        if (current.isEmpty()) {
            return false
        }
        // Depth counts the open parentheses; the first character must be '(' and depth may return
        // to 0 only at the last character, so '(a)(b)' fails while '(a(b))' passes.
        var depth = 0
        for (i in current.indices) {
            val c = current[i]
            if (i == 0 && c != '(') {
                return false
            }
            if (c == '(') {
                depth++
            } else if (c == ')') {
                depth--
                if (depth == 0 && i != current.length - 1) {
                    return false
                }
            }
        }
        if (depth != 0) {
            return false
        }
        // Trims the text inside the outer pair, so '( abc )' matches abc but '((abc))' does not.
        return current.substring(1, current.length - 1).trim() == actual
    }

    fun formatCollection(collection: Collection<*>): String {
        return if (collection.isNotEmpty()) TextHelpers.indent(CollectionHelpers.join(collection, ",\n", "\n", "\n", null, 56)) + "},"
        else " }"
    }

}
