/*
 * Copies the rest of a file stream into an output stream in 8192-byte chunks, stopping when read
 * returns -1.
 */
package talnolor

import java.io.FileInputStream
import java.io.OutputStream

internal fun FileInputStream.copyStream(out: OutputStream) {
    val buffer = ByteArray(8192)
    var bytesRead: Int
    while (this.read(buffer).also { bytesRead = it } >= 0) {
        out.write(buffer, 0, bytesRead)
    }
}
