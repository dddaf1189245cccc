/*
 * Encodes integer values as unsigned decimal text and stores each one as a JSON literal under
 * recipient in the owner, so a Byte of -1 is written as 255.
 */
package talnolor

class TextSink(
    val owner: JsonElementEncoder,
    val recipient: String
) : EncoderBase() {

    override val sender: JsonConfig = owner.json.config

    override fun encodeShort(s: Short) {
        sendText(s.toUShort().toString())
    }

    override fun encodeInt(i: Int) {
        sendText(i.toUInt().toString())
    }

    override fun encodeLong(l: Long) {
        sendText(l.toULong().toString())
    }

    override fun encodeByte(b: Byte) {
        sendText(b.toUByte().toString())
    }

    fun sendText(text: String) {
        owner.putElement(JsonLiteral(text, false, null), recipient)
    }
}
