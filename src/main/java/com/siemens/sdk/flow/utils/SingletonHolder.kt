package com.siemens.sdk.flow.utils

/**
 * Base for a companion object that makes its class's one instance on first use, from the argument
 * of that first call (for example a Context), and hands out the same instance afterwards.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
