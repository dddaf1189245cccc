/*
 * Scans a TIFF block in an input stream for the orientation entry of its first IFD and returns
 * that entry's value. The header check sets the byte order and a remaining byte budget. A budget
 * of 0 marks any failure and makes the method return 0, as do a missing entry and an entry of the
 * wrong type or count.
 */
package talnolor

import java.io.InputStream

object ExifOrientation {
    @JvmField
    val logClass: Class<*> = ExifOrientation::class.java

    /**
     * Reads the orientation entry from a TIFF block of the given length, or returns 0 if there is none.
     */
    @JvmStatic
    fun readOrientation(stream: InputStream, length: Int): Int {
        var remaining: Int
        var littleEndian: Boolean
        var firstIfdOffset: Int
        // The 8-byte header, made of a 4-byte order mark and a 4-byte IFD offset, must fit inside
        // length.
        if (length > 8) {
            val byteOrder = InputStreamIntReader.readInt(
                stream, 4, false
            )
            // "II*\0" marks little-endian data, "MM\0*" big-endian data
            if (byteOrder == 1229531648 || byteOrder == 1296891946) {
                littleEndian = byteOrder == 1229531648
                firstIfdOffset = InputStreamIntReader.readInt(stream, 4, littleEndian)
                remaining = length - 8
                // The offset counts from the start of the block, so 8 means the IFD follows the
                // header directly and skipBytes is 0.
                if (firstIfdOffset < 8 || firstIfdOffset - 8 > remaining) {
                    TaggedLog.log(logClass, "Invalid offset")
                    remaining = 0
                }
            } else {
                TaggedLog.log(logClass, "Invalid TIFF header")
                remaining = 0
                littleEndian = false
                firstIfdOffset = 0
            }
        } else {
            remaining = 0
            littleEndian = false
            firstIfdOffset = 0
        }
        val skipBytes = firstIfdOffset - 8
        if (remaining != 0 && skipBytes <= remaining) {
            stream.skip(skipBytes.toLong())
            var left = remaining - skipBytes
            var afterTag = 0
            // 14 bytes cover the 2-byte entry count plus one full 12-byte entry.
            if (left >= 14) {
                var entryCount = InputStreamIntReader.readInt(stream, 2, littleEndian)
                left -= 2
                while (entryCount > 0 && left >= 12) {
                    val tag = InputStreamIntReader.readInt(stream, 2, littleEndian)
                    // 274 is the orientation tag
                    if (tag == 274) {
                        // The tag has used 2 of the entry's bytes, which leaves the type, count
                        // and value fields.
                        afterTag = left - 2
                        break
                    }
                    // Skips the rest of a non-matching 12-byte entry: its type, count and value
                    // fields.
                    stream.skip(10L)
                    left -= 12
                    entryCount--
                }
            }
            // The entry must be of type 3 (SHORT) with a count of 1
            if (afterTag >= 10 && InputStreamIntReader.readInt(
                    stream,
                    2,
                    littleEndian
                ) == 3 && InputStreamIntReader.readInt(
                    stream,
                    4,
                    littleEndian
                ) == 1
            ) {
                return InputStreamIntReader.readInt(stream, 2, littleEndian)
            }
        }
        return 0
    }


}
