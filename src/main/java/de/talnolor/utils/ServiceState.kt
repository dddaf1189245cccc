package de.talnolor.utils

/**
 * Used to model a service call result state.
 */
sealed interface ServiceState<T> {
    class Loading<T>(override val data: T? = null) : ServiceState<T>
    class Loaded<T>(override val data: T) : ServiceState<T>
    class Failure<T>(val cause: Throwable, override val data: T? = null) : ServiceState<T>

    /**
     * Loading and Failure may carry earlier data; only Loaded guarantees non-null data.
     */
    val data: T?
}
