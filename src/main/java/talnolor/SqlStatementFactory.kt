/*
 * Prepares statements for an SqlDatabase by finding the first keyword of the SQL text after
 * skipping leading comments. When the first three characters there are PRA, SEL or WIT, the result
 * is a Query statement with empty binding arrays. All other texts become Other statements, and
 * close() closes the database.
 */
package talnolor

import java.util.Locale

class SqlStatementFactory(val db: SqlDatabase) : DatabaseConnection {

    override fun prepare(sql: String): SqlStatement {
        val database = db
        // Uppercasing with Locale.ROOT keeps the keyword check independent of the device locale.
        // The statement receives the original sql, not this copy.
        val text = sql.trim().toUpperCase(Locale.ROOT)
        // The scan stops two characters before the end, so a keyword starting in the last two
        // characters is never found, and a text of two or fewer characters yields none.
        val length = text.length - 2
        var start = -1
        if (length >= 0) {
            var c = 0
            loop@ while (c < length) {
                val charAt = text[c]
                // Characters at or below space are skipped. Since the text was trimmed, these can
                // only be whitespace after a comment.
                if (charAt > ' ') {
                    if (charAt != '-') {
                        // block-comment
                        if (charAt == '/') {
                            var end = c + 1
                            if (text[end] == '*') {
                                do {
                                    end++
                                    end = text.indexOf('*', end)
                                    // An unclosed block comment ends the scan with start still -1.
                                    if (end < 0) break@loop
                                    val next = end + 1
                                } while (next < length && text[next] != '/')
                                c = end + 2
                                continue@loop
                            }
                        }
                        start = c
                        break@loop
                    }
                    // line comment, skipped up to the next line break
                    if (text[c + 1] != '-') {
                        // A single '-' not followed by another is taken as the start of the
                        // statement.
                        start = c
                        break@loop
                    }
                    // For "-- NOTE\nSELECT" the scan jumps to the newline at index 7 and the
                    // increment below moves it to 8. A line comment with no newline ends the scan.
                    c = text.indexOf('\n', c + 2)
                    if (c < 0) break@loop
                }
                c++
            }
        }
        // When no statement start was found, prefix is null and the statement becomes Other.
        val prefix = if (0 <= start && start <= text.length)
            text.substring(start, Math.min(start + 3, text.length))
        else null
        val contains = when (prefix) {
            "PRA", "SEL", "WIT" -> true
            else -> false
        }
        return if (contains) {
            val statement = SqlStatement.Query(database, sql)
            // Every binding array of a new Query starts empty.
            statement.bindingTypes = IntArray(0)
            statement.longBindings = LongArray(0)
            statement.doubleBindings = DoubleArray(0)
            statement.stringBindings = emptyArray<String>()
            statement.blobBindings = emptyArray<ByteArray>()
            statement
        } else {
            SqlStatement.Other(database, sql)
        }
    }

    override fun close() {
        db.close()
    }
}
