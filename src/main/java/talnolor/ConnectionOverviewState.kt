package talnolor

import de.talnolor.utils.livedata.Event

/**
 * The state of a connection group's search: the result known so far, where the search stands,
 * and the error of its last request, if any.
 */
data class ConnectionOverviewState<out T>(
    val data: T? = null,
    val status: Status = Status.IDLE,
    val error: Event<Throwable>? = null,
) {
    /** Whether a request of this state is still running. */
    val loading: Boolean
        get() = status == Status.LOADING

    enum class Status {
        /** Nothing was requested yet. */
        IDLE,

        /** A request runs; [data] may still hold the previous result. */
        LOADING,

        /** The request has finished, with or without a result. */
        COMPLETE,
    }
}
