package talnolor

import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.HapticFeedbackConstants
import android.view.View
import java.io.InputStream

/**
 * Utility functions
 */
object DeviceUtils {

    /**
     * Each char's low 8 bits are compared with the byte, so a char above 0xFF can still match.
     * Lengths must be equal, and an empty string matches an empty array.
     */
    @JvmStatic
    fun String.matchesBytes(bytes: ByteArray): Boolean {
        if (bytes.size == length) {
            for (i in bytes.indices) {
                if (this[i].code.toByte() != bytes[i]) return false
            }
            return true
        }
        return false
    }

    /**
     * Convert byte array to string
     */
    @JvmStatic
    fun bytesToString(bytes: ByteArray): String {
        // toUShort sign-extends negative bytes, so byte -1 becomes char 0xFFFF, not 0xFF.
        val chars = bytes.map { it.toUShort().toInt().toChar() }
        return String(chars.toCharArray())
    }

    @JvmStatic
    fun InputStream.skipHeader() {
        // Four bytes are read and discarded, and end of stream is not detected here.
        read(); read(); read(); read();
    }

    /**
     * Skips 7 bytes, checks the 0x9D 0x01 0x2A start code and reads width and height
     * as little-endian 16-bit values. Returns null if the start code does not match.
     */
    @JvmStatic
    fun InputStream.readVp8Size(): Pair<Int, Int>? {
        // skip may skip fewer than 7 bytes, and its result is ignored.
        skip(7L)
        // Start code
        val b1 = read() and 0xFF
        val b2 = read() and 0xFF
        val b3 = read() and 0xFF
        if (b1 != 0x9D || b2 != 0x01 || b3 != 0x2A) return null
        // Low byte first, so bytes 0x80, 0x02 give 0x0280 = 640. A read past end of stream returns
        // -1, which masks to 255.
        val width = read() and 0xFF or ((read() and 0xFF) shl 8)
        val height = read() and 0xFF or ((read() and 0xFF) shl 8)
        return width to height
    }

    /**
     * Reads width and height from the 14-bit fields that follow the 0x2F signature byte.
     * Returns null if the signature does not match.
     */
    @JvmStatic
    fun InputStream.readVp8lSize(): Pair<Int, Int>? {
        skipHeader()
        val signature = read() and 0xFF
        if (signature != 0x2f) return null
        val b0 = read() and 0xFF
        val b1 = read()
        val b2 = read() and 0xFF
        val b3 = read()
        // Width is b0 plus the low 6 bits of b1 (14 bits), plus one. For example, b0 = 0xFF and b1
        // = 0x00 give 256.
        val width = 1 + (b0 or ((b1 and 0x3F) shl 8))
        // Height is the top 2 bits of b1, then b2, then the low 4 bits of b3, plus one.
        val height = 1 + (((b2 shl 2) or ((b1 and 0xC0) shr 6)) or ((b3 and 0xF) shl 10))
        return width to height
    }

    @JvmStatic
    inline fun beginTrace(sectionName: String) = TraceCompat.beginSection(sectionName)

    @JvmStatic
    fun traceCounter(counterValue: Int, counterName: String) {
        // From API 29 the counter is set directly, with no reflection.
        if (Build.VERSION.SDK_INT >= 29) {
            TraceApi29.setCounter(counterValue, TraceCompat.truncateLabel(counterName))
            return
        }
        val label = TraceCompat.truncateLabel(counterName)
        try {
            // Older platforms only expose the counter method through reflection
            if (TraceCompat.counterMethod == null) {
                // The looked-up method is cached, so the lookup runs only until it first succeeds.
                TraceCompat.counterMethod = Trace::class.java.getMethod(
                    "traceCounter",
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
            }
            TraceCompat.counterMethod!!.invoke(null, TraceCompat.appTag, label, counterValue)
        } catch (e: Exception) {
            // Lookup and invoke failures are passed on instead of escaping to the caller.
            TraceCompat.handleException(e)
        }
    }

    /**
     * Perform a haptic feedback at the specified view
     */
    @JvmStatic
    fun performHaptic(view: View?) {
        if (view != null) {
            // FLAG_IGNORE_GLOBAL_SETTING plays the feedback even when haptics are turned off
            // system-wide.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }

    @JvmStatic
    suspend fun isUnchangedSince(context: Context, ticket: Ticket2): Boolean {
        // A disabled check or an untracked ticket counts as unchanged. A missing stored key counts
        // as changed.
        if (!AppConfig.get().isCheckEnabled()) return true
        if (!ticket.isTracked()) return true
        val storedKey = ServiceLocator.getService(context).keyStore().load()
        return storedKey != null && storedKey == ticket.key()
    }

}
