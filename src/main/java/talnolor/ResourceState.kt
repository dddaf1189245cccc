package talnolor

sealed class ResourceState<T> {
    /**
     * Only Error carries a throwable. Loading and Success always report null.
     */
    abstract val throwable: Throwable?
    abstract val data: T?

    /**
     * Loading [ResourceState] with optional [ResourceState.data].
     */
    data class Loading<T>(val value: T? = null) : ResourceState<T>() {
        // Data may be present while loading, for example stale values shown during a refresh.
        override val throwable get() = null
        override val data get() = value
        override fun toString(): String {
            return "Resource.loading($value)"
        }
    }

    /**
     * Succeed [ResourceState] with [ResourceState.data].
     */
    data class Success<T>(val value: T?) : ResourceState<T>() {
        override val throwable get() = null
        override val data get() = value
        override fun toString(): String {
            return "Resource.success($value)"
        }
    }

    /**
     * Failed [ResourceState] with optional [ResourceState.data].
     */
    data class Error<T>(val throwable0: Throwable, val value: T?) : ResourceState<T>() {
        override val throwable get() = throwable0
        override val data get() = value
        override fun toString(): String {
            return "Resource.error(throwable=$throwable0, value=$value)"
        }
    }

    /**
     * LOADING is a single shared instance typed as Any, with no data.
     */
    companion object {
        /**
         * Create a new failed [ResourceState] with [ResourceState.throwable] exception, optionally
         * with a [ResourceState.data].
         */
        fun <T> error(throwable: Throwable, data: T? = null) = Error(throwable, data)

        /**
         * A loading [ResourceState] without data.
         */
        val LOADING = Loading<Any>(null)
    }
}
