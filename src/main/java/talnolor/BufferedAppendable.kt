/*
 * Appendable that collects all text in a StringWriter and returns it whole from toString.
 */
package talnolor

import java.io.StringWriter

class BufferedAppendable : Appendable {
    @JvmField
    val buffer = StringWriter()

    override fun append(sequence: CharSequence?): Appendable {
        // A null sequence gives end 0, so StringWriter appends an empty slice of "null".
        append(sequence, 0, sequence?.length ?: 0)
        return this
    }

    override fun append(character: Char): Appendable {
        buffer.append(character)
        return this
    }

    override fun append(sequence: CharSequence?, start: Int, end: Int): Appendable {
        buffer.append(sequence, start, end)
        return this
    }

    override fun toString(): String {
        return buffer.toString()
    }
}
