package de.talnolor.utils

/**
 * A Java caller's callback for the outcome of a Kotlin [Result] ([notifyJava]): the value on
 * success, the exception on failure.
 */
interface JavaResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(error: Throwable)
}
