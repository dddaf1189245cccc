/*
 * Runs by suspending in the reader's join call until it returns.
 */
package talnolor

class ByteReaderLoop(
    private val reader: ReaderChannel,
) {

    suspend fun run() {
        reader.join()
    }
}
