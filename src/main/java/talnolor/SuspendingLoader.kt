package talnolor

/**
 * Base class for loaders whose operations suspend.
 */
abstract class SuspendingLoader {

    /**
     * Runs [prepare] and then [send] with the given items.
     */
    open suspend fun prepareAndSend(items: ArrayList<*>) {
        // send runs only after prepare returns; the result of prepare is ignored, and an exception
        // from it skips send.
        prepare()
        send(items)
    }

    abstract suspend fun prepare(): Any?

    abstract fun observe(): ResultFlow

    abstract suspend fun loadEntry(key: String): Any?

    abstract suspend fun store(items: ArrayList<*>): Any?

    abstract fun observeItems(items: ArrayList<*>): ResultFlow

    abstract suspend fun loadEntryAt(key: String, value: Long): Any?

    abstract suspend fun send(items: List<*>): Any?

}
