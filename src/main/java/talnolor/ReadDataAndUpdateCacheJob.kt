package talnolor

/**
 * Reads the data and pairs the result with the given flag.
 *
 * A failed read becomes a [ReadFailure] carrying the cached version, or the version of the
 * current source when the flag is set.
 */
class ReadDataAndUpdateCacheJob(private val dataStoreImpl: DataStoreImpl<Any?>, private val cachedVersion: Int) {

    suspend operator fun invoke(bool: Boolean): Pair<ReadResult, Boolean> =
        try {
            Pair(dataStoreImpl.readData(bool), bool)
        } catch (e: Throwable) {
            // The flag is kept in the result on both paths, so callers can tell which kind of read
            // produced it.
            Pair(if (!bool) ReadFailure(e, cachedVersion) else ReadFailure(e, dataStoreImpl.currentSource().getVersion()), bool)
        }

}
