/*
 * Wraps an optional ByteSource, a file store and metadata as a DataSource2 that can be closed.
 * close, getDatabase and source share one lock and a closed flag, so after close the last two
 * throw IllegalStateException; getMetadata and getSchema stay readable.
 */
package talnolor

class CloseableSource(
    private val source: ByteSource?,
    private val fileSystem: FileStore,
    private val metadata: DataSource2.Metadata
) : DataSource2 {

    private var closed: Boolean = false
    private val lock = Any()

    /**
     * Sets the flag before closing the source, so the object counts as closed even when closing
     * fails. Runtime exceptions are rethrown and checked ones are dropped.
     */
    override fun close() {
        synchronized(lock) {
            closed = true
            try {
                source?.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                // failures while closing are ignored
            }
        }
    }

    /**
     * Only checks the open state under the lock; the result is null in every case.
     */
    override fun getDatabase(): FilePath? {
        synchronized(lock) {
            checkOpen()
        }
        return null
    }

    private fun checkOpen() {
        check(!closed) { "closed" }
    }

    override fun getMetadata(): DataSource2.Metadata = metadata

    override fun getSchema(): FileStore = fileSystem

    /**
     * After the open check, a source built with null throws NullPointerException.
     */
    override fun source(): ByteSource {
        synchronized(lock) {
            checkOpen()
            // there is no file to fall back to
            return source ?: throw NullPointerException()
        }
    }


}
