package talnolor

sealed class Resource2<T> {
    /**
     * Only Error carries a throwable. Loading and Success always report null.
     */
    abstract val throwable: Throwable?
    abstract val data: T?

    /**
     * Loading [Resource2] with optional [Resource2.data].
     */
    data class Loading<T>(val value: T? = null) : Resource2<T>() {
        // Data may be present while loading, for example stale values shown during a refresh.
        override val throwable get() = null
        override val data get() = value
        override fun toString(): String {
            return "Resource.loading($value)"
        }
    }

    /**
     * Succeed [Resource2] with [Resource2.data].
     */
    data class Success<T>(val value: T?) : Resource2<T>() {
        override val throwable get() = null
        override val data get() = value
        override fun toString(): String {
            return "Resource.success($value)"
        }
    }

    /**
     * Failed [Resource2] with optional [Resource2.data].
     */
    data class Error<T>(val throwable0: Throwable, val value: T?) : Resource2<T>() {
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
         * Create a new failed [Resource2] with [Resource2.throwable] exception, optionally with a
         * [Resource2.data].
         */
        fun <T> error(throwable: Throwable, data: T? = null) = Error(throwable, data)

        /**
         * A loading [Resource2] without data.
         */
        val LOADING = Loading<Any>(null)
    }
}
