/*
 * Declares fetch, parse and convert operations and two result hierarchies: Outcome holds an error
 * status or a deleted count, and Result holds acceptance or a rejection with item, status and
 * message.
 */
package talnolor

interface ResponseHandler {
    fun fetch(key: String, item: StorageItem?, continuation: FetchContinuation): Any?
    fun parse(response: LogoutContinuation): Any?
    fun convert(block: SuspendBlock): Any?
    abstract class Outcome {
        data class Error(val status: HttpResponseStatus) : Outcome()
        data class Deleted(val deleted: Int) : Outcome()

    }

    abstract class Result<T> {
        class Accepted<T> : Result<T>()
        data class Rejected<T>(val response: StorageItem?, val status: HttpResponseStatus, val message: String?) : Result<T>()
    }
}
