/*
 * Streams the channel into the file, then truncates it to the copied length.
 */
package talnolor

import java.io.File
import java.io.RandomAccessFile

internal suspend fun WriteChannelScope.writeChannel(file: File) {
    RandomAccessFile(file, "rw").use { output ->
        output.setLength(channel.copyTo(output.channel, Long.MAX_VALUE))
    }
}
