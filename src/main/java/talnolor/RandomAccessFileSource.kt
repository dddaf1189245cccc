/*
 * Serves byte reads and writes at absolute positions in a RandomAccessFile. Every method is
 * synchronized because seek and the read or write after it share the file's single pointer.
 */
package talnolor

import java.io.RandomAccessFile

class RandomAccessFileSource(writable: Boolean, @JvmField val file: RandomAccessFile) : ByteSourceBase(writable) {
    @Synchronized
    override fun close() {
        file.close()
    }

    @Synchronized
    override fun sync() {
        file.fd.sync()
    }

    @Synchronized
    override fun read(position: Long, array: ByteArray, offset: Int, length: Int): Int {
        file.seek(position)
        var bytesRead = 0
        // Keeps reading until length bytes arrive, because one read may return fewer. For example,
        // length 10 with reads of 6 and then 4 returns 10.
        while (bytesRead < length) {
            val read = file.read(array, offset + bytesRead, length - bytesRead)
            if (read != -1) {
                bytesRead += read
            } else if (bytesRead == 0) {
                return -1
            } else {
                break
            }
        }
        return bytesRead
    }

    @Synchronized
    override fun size(): Long {
        return file.length()
    }

    @Synchronized
    override fun write(position: Long, array: ByteArray, offset: Int, length: Int) {
        file.seek(position)
        file.write(array, offset, length)
    }
}
