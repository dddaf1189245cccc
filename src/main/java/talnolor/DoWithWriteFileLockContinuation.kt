package talnolor

/**
 * Suspend lambda from DataStoreImpl.doWithWriteFileLock that runs the given block.
 */
class DoWithWriteFileLockContinuation<R>(
    val block: suspend () -> R
) : suspend () -> R {
    /**
     * Delegates straight to block; the result and any exception pass through unchanged.
     */
    override suspend fun invoke(): R = block()
}
