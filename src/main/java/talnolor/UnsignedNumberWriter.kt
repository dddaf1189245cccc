/*
 * Writes every integer type as its unsigned decimal value. When quoted is true, the digits are
 * wrapped in quotes.
 */
package talnolor

class UnsignedNumberWriter(
    writer: JsonWriter,
    private val quoted: Boolean,
) : JsonComposer(writer) {

    override fun writeByte(byte: Byte) {
        // For example, byte -1 becomes 255, while calling toString on the signed byte would give
        // -1.
        val value: String = byte.toUByte().toString()
        if (quoted) {
            writeQuoted(value)
        } else {
            write(value)
        }
    }

    override fun writeShort(value: Short) {
        val short: String = value.toUShort().toString()
        if (quoted) {
            writeQuoted(short)
        } else {
            write(short)
        }
    }

    override fun writeInt(value: Int) {
        val int: String = Integer.toUnsignedString(value)
        if (quoted) {
            writeQuoted(int)
        } else {
            write(int)
        }
    }

    override fun writeLong(value: Long) {
        // For example, Long -1 becomes 18446744073709551615, which is beyond the signed long
        // range.
        val long: String = java.lang.Long.toUnsignedString(value)
        if (quoted) {
            writeQuoted(long)
        } else {
            write(long)
        }
    }
}
