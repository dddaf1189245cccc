package talnolor

import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashUtils {
    private val HEX_DIGITS = byteArrayOf(
        0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66
    )

    /**
     * Convert the given byte array to hex string.
     *
     * @param bytes Input byte array.
     * @return Returns a lower case hex string.
     */
    private fun toHex(bytes: ByteArray): String =
        String(
            // Each byte consists of two hex chars
            // so we have to double the length of the input byte array.
            ByteArray(bytes.size * 2) {
                // Divide by 2 to map two output chars (x,x+1) to the same input byte
                HEX_DIGITS[(bytes[it / 2].toInt() and 0xFF).ushr(4 * (1 - (it % 2)) /* 4*0 = 0, 4*1 =  4 */) and 0x0f]
            },
            StandardCharsets.UTF_8
        )

    // Compute HmacSha512
    fun hmacSha512(inputValue: String, inputKey: String): String =
        try {
            // Key and value use the same charset, so identical strings always sign identically.
            val bytesKey = inputKey.toByteArray(Charsets.UTF_8)
            val bytesValue = inputValue.toByteArray(Charsets.UTF_8)
            // Create a Mac object implementing HmacSHA512 algorithm
            val signingKey = SecretKeySpec(bytesKey, "HmacSHA512")
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(signingKey)
            // A 64-byte SHA-512 MAC becomes 128 lower case hex chars.
            toHex(mac.doFinal(bytesValue))
        // Provided values are invalid
        } catch (e: IllegalArgumentException) {
            // Every failure yields an empty string rather than throwing, so callers must treat ""
            // as an error.
            Log.e("HashUtils", "IllegalArgumentException in getHmacSha512(): ${e.message}")
            ""
        } catch (e: NoSuchAlgorithmException) {
            Log.e("HashUtils", "NoSuchAlgorithmException in getHmacSha512(): ${e.message}")
            ""
        // The provided inputKey may not be suited for this task.
        } catch (e: InvalidKeyException) {
            Log.e("HashUtils", "InvalidKeyException in getHmacSha512(): ${e.message}")
            ""
        // `Mac` was not correctly initialized
        } catch (e: IllegalStateException) {
            Log.e("HashUtils", "IllegalStateException in getHmacSha512(): ${e.message}")
            ""
        }
}
