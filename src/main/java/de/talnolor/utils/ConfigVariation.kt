/*
 * Reversibly scrambles byte arrays and strings. input adds 3 to each byte and puts a further 0x55
 * on the first byte. It then XORs every later byte with the previous scrambled byte and
 * Base64-encodes the result. output decodes the Base64 and undoes these steps in reverse order.
 * The String overloads pass null through and use TextCharsets.defaultCharset in both directions.
 */
package de.talnolor.utils

import android.util.Base64
import talnolor.TextCharsets
import kotlin.experimental.and
import kotlin.experimental.xor

/**
 * Class for handling variation of config information.
 * Each byte is shifted by 3 and chained with its predecessor, the result is Base64 encoded.
 */
object ConfigVariation {
    @JvmStatic
    fun input(value: ByteArray): ByteArray {
        val length = value.size
        val myCharArray = ByteArray(length) { 0x55.toByte() }
        // Requires at least one byte, since index 0 is read first. Example: 0x41 becomes 0x41 + 3
        // + 0x55 = 0x99, and a following 0x42 becomes 0x45 xor 0x99 = 0xDC.
        var n = value[0] and 0xFF.toByte()
        n = (n + 0x03).toByte()
        n = (n + 0x55).toByte()
        myCharArray[0] = n
        for (i in 1 until length) {
            n = ((value[i] and 0xFF.toByte()) + 3).toByte()
            n = n xor myCharArray[i - 1]
            myCharArray[i] = n
        }
        return Base64.encode(myCharArray, Base64.DEFAULT)
    }

    @JvmStatic
    fun output(value: ByteArray): ByteArray {
        val myCharArray = Base64.decode(value, Base64.DEFAULT)
        val length = myCharArray.size
        val myByteArray = ByteArray(length)
        var m = myCharArray[0] and 0xFF.toByte()
        // Removing 0x55 leaves the first byte at value + 3, the same state the later bytes reach
        // after the XOR loop.
        m = (m - 0x55).toByte()
        myByteArray[0] = m
        for (i in 1..<myCharArray.size) {
            // XOR with the previous encoded byte recovers value + 3, e.g. 0xDC xor 0x99 = 0x45, so
            // subtracting 3 in the next loop gives back 0x42.
            m = ((myCharArray[i] and 0xFF.toByte()) xor (myCharArray[i - 1] and 0xFF.toByte())).toByte()
            myByteArray[i] = m
        }

        for (i in 0..<length) {
            m = myByteArray[i] and 0xFF.toByte()
            m = (m - 3).toByte()
            myByteArray[i] = m
        }
        return myByteArray
    }

    @JvmStatic
    fun input(string: String?): String? {
        return string?.toByteArray(TextCharsets.defaultCharset)?.let { input(it) }?.let { String(it, TextCharsets.defaultCharset) }
    }

    @JvmStatic
    fun output(string: String?): String? {
        return string?.toByteArray(TextCharsets.defaultCharset)?.let { output(it) }?.let { String(it, TextCharsets.defaultCharset) }
    }
}
