package talnolor

import java.io.EOFException
import java.io.InputStream

/**
 * Reads unsigned integers of one to four bytes from a stream, in either byte order.
 */
object InputStreamIntReader {
    /**
     * Reads [byteCount] bytes and combines them into an int, the first byte lowest when
     * [littleEndian] is set and highest otherwise. Throws [EOFException] when the stream ends first.
     */
    @JvmStatic
    fun readInt(stream: InputStream, byteCount: Int, littleEndian: Boolean): Int {
        var value = 0
        for (i in 0 until byteCount) {
            val b = stream.read()
            if (b < 0) throw EOFException()
            value = if (littleEndian) value or (b shl (8 * i)) else (value shl 8) or b
        }
        return value
    }
}
