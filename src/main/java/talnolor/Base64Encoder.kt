/*
 * Encodes bytes as standard Base64 with '=' padding, turning each 3-byte group into four 6-bit
 * table indexes. Example: 5 bytes give one full group of 4 chars plus 3 chars and one '=' for the
 * 2 leftover bytes. DECODE_TABLE maps each char code to its index, or -1 when the char is not in
 * the table.
 */
package talnolor

object Base64Encoder {

    private const val ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    val DECODE_TABLE = IntArray(256) { char ->
        ENCODE_TABLE.indexOf(char.toChar())
    }.apply {
        this['-'.code] = this['+'.code] // allow url-safe usage
        this['_'.code] = this['/'.code] // allow url-safe usage
    }

    fun encode(bytes: ByteArray): String {
        // Rounds the 6-bit count up to whole 4-char blocks: 4 bytes give 32/6 = 5, so 2 blocks and
        // 8 chars.
        val charArray = CharArray(4 * (bytes.size * 8 / 6).let { it / 4 + if(it % 4 == 0) 0 else 1 })
        var cI = 0
        var bI = 0
        while(bI + 3 <= bytes.size) {
            val chunk = (bytes[bI++].toInt() and 0xFF shl 16) or (bytes[bI++].toInt() and 0xFF shl 8) or (bytes[bI++].toInt() and 0xFF)
            repeat(4) { charArray[cI++] = ENCODE_TABLE[chunk shr (3 - it) * 6 and (1 shl 6) - 1] }
        }
        when(bytes.size - bI) {
            1 -> (bytes[bI].toInt() and 0xFF shl 16)
            2 -> (bytes[bI].toInt() and 0xFF shl 16) or (bytes[bI + 1].toInt() and 0xFF shl 8)
            else -> null
        }?.let { chunk ->
            val paddingChars = 3 - (bytes.size - bI)
            val stringChars = 4 - paddingChars
            repeat(stringChars) { charArray[cI++] = ENCODE_TABLE[chunk shr (3 - it) * 6 and (1 shl 6) - 1] }
            repeat(paddingChars) { charArray[cI++] = '=' }
        }
        return String(charArray)
    }
}
