/*
 * Maps a path or URL to a MIME type by its file extension, and holds helpers for unsigned Int and
 * Long values. getMimeType strips the fragment and the query, takes the extension of the last path
 * segment, lowercases it, and checks the mimeTypes table before the platform MimeTypeMap.
 */
package talnolor

import android.webkit.MimeTypeMap
import java.util.Locale

public object MimeTypes {
  public fun getMimeType(str: String): String? {
    if (str.isBlank()) {
      return null
    }
    val withoutFragment = str.substringBefore('#', str)
    val substringBefore = withoutFragment.substringBefore('?', withoutFragment)
    // For "a/b.tar.GZ?x#y" this yields "GZ". A segment with no dot gives an empty string, which
    // then returns null.
    val substringAfterLast = substringBefore.substringAfterLast('/', substringBefore).substringAfterLast('.', "")
    if (substringAfterLast.isBlank()) {
      return null
    }
    val lowerCase = substringAfterLast.lowercase(Locale.ROOT)
    return (mimeTypes.get(lowerCase) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase))
  }

}

public fun uintCompare(v1: Int, v2: Int): Int {
    // Flipping the sign bit maps unsigned order onto signed order, so -1 (0xFFFFFFFF) compares
    // above 1.
    return (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)
}

public fun ulongToDouble(value: Long): Double {
    val hi = (value ushr 11).toDouble() * 2048
    val lo = (value and 0x07ffL).toDouble()
    return hi + lo
}

public fun ulongToString(radix: Int, value: Long): String {
    if (value >= 0L) return value.toString(radix)
    // Divide the unsigned value by halving it first, then correct the remainder
    val radixL = radix.toLong()
    val qh = ((value ushr 1) / radixL) shl 1
    val qr = value - qh * radixL
    val quotient: Long
    val remainder: Long
    // qr lies in the range 0 to 2*radix-1, so a single subtraction brings the remainder into
    // range.
    if (qr >= radixL) {
        quotient = qh + 1L
        remainder = qr - radixL
    } else {
        quotient = qh
        remainder = qr
    }
    return quotient.toString(radix) + remainder.toString(radix)
}
