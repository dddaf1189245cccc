package talnolor

import java.io.FileNotFoundException
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use

internal open class SerializedFileConverter<T : Any>(
    private val fileSystem: FileSystem,
    private val path: Path,
    private val serializer: ProtoSerializer<T>,
) : Converter2<T> {

    private val closeFlag = CloseFlag()

    override suspend fun convert(): T {
        // After close, every convert call fails with IllegalStateException.
        check(!closeFlag.closed.get()) { "This scope has already been closed." }
        return try {
            fileSystem.source(path).buffer().use { serializer.readFrom(it) }
        } catch (e: FileNotFoundException) {
            // Missing file yields the default value; otherwise retry the read once
            if (!fileSystem.exists(path)) return serializer.defaultValue
            // If the file is gone again or this read fails, the exception reaches the caller.
            fileSystem.source(path).buffer().use { serializer.readFrom(it) }
        }
    }

    override fun close() {
        closeFlag.closed.set(true)
    }
}
