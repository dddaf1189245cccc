/*
 * Appends JSON values straight into a growable char buffer: integers go through the builder's long
 * appender, and strings are quoted and escaped in place. writeString copies the whole text at once
 * and only switches to a per-character path on meeting a character the escape table flags. first
 * starts true until markNotFirst clears it; close and flush do nothing here.
 */
package talnolor

open class JsonWriter(val writer: CharBuilder) {
    open fun writeByte(b: Byte) { writer.appendLong(b.toLong()) }
    open fun writeShort(s: Short) { writer.appendLong(s.toLong()) }
    open fun writeInt(i: Int) { writer.appendLong(i.toLong()) }
    open fun writeLong(l: Long) { writer.appendLong(l) }
    fun writeChar(c: Char) {
        writer.ensureCapacity(writer.length, 1)
        writer.chars[writer.length++] = c
    }

    // Writes the text as a quoted JSON string, escaping the characters flagged in the escape table
    open fun writeString(v: String) {
        // Room for the text and both quotes is reserved up front, so the path with no escapes
        // needs no further growth.
        writer.ensureCapacity(writer.length, v.length + 2)
        val chars = writer.chars
        val start = writer.length
        val textStart = start + 1
        chars[start] = '"'
        val length = v.length
        v.toCharArray(chars, textStart, 0, length)
        val textEnd = textStart + length
        // Codes past the end of the escape table, or with a 0 entry, are copied unchanged.
        for (index in textStart until textEnd) {
            val code = chars[index].code
            if (code < JsonEscapes.escapeMarkers.size && JsonEscapes.escapeMarkers[code] != 0.toByte()) {
                // From the first flagged character on, copy the rest of the text escaping as needed
                var cursor = index
                // charIndex restarts at the flagged character's offset in v. cursor starts on that
                // character's copied slot, so the escaped output overwrites the raw copy from
                // there on.
                for (charIndex in index - textStart until v.length) {
                    // Each character reserves two slots, a backslash plus one letter. Writes then
                    // go through writer.chars rather than the local chars.
                    writer.ensureCapacity(cursor, 2)
                    val ch = v[charIndex]
                    val markers = JsonEscapes.escapeMarkers
                    if (ch.code < markers.size && markers[ch.code] != 0.toByte()) {
                        val marker = markers[ch.code]
                        // Marker 1 means the table holds a full escape string. Any other nonzero
                        // marker is itself the letter written after the backslash.
                        if (marker == 1.toByte()) {
                            val escape = JsonEscapes.escapeStrings[ch.code]!!
                            writer.ensureCapacity(cursor, escape.length)
                            escape.toCharArray(writer.chars, cursor, 0, escape.length)
                            cursor += escape.length
                            writer.length = cursor
                        } else {
                            writer.chars[cursor] = '\\'
                            writer.chars[cursor + 1] = marker.toInt().toChar()
                            cursor += 2
                            writer.length = cursor
                        }
                    } else {
                        writer.chars[cursor++] = ch
                    }
                }
                writer.ensureCapacity(cursor, 1)
                writer.chars[cursor] = '"'
                writer.length = cursor + 1
                return
            }
        }
        // No flagged character, so the closing quote goes right after the copied text.
        chars[textEnd] = '"'
        writer.length = textEnd + 1
    }

    fun writeRaw(v: String) {
        writer.append(v)
    }

    open fun close() {}
    open fun flush() {}
    open fun markNotFirst() {
        first = false
    }

    var first: Boolean = true
}
