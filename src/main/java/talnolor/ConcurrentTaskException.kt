/*
 * An IllegalStateException whose message reports concurrent attempts at the named task and keeps
 * the cause.
 */
package talnolor

class ConcurrentTaskException(taskName: String, cause: Throwable?) :
    IllegalStateException("Concurrent $taskName attempts", cause)
