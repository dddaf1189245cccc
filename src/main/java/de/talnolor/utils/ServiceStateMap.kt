/*
 * Maps a ServiceState's data through transform, keeping its kind and a failure's cause, while null
 * data stays null.
 */
@file:JvmName("ServiceStateKt")

package de.talnolor.utils

internal fun <T, R> ServiceState<T>.map(transform: (T) -> R): ServiceState<R> {
    return when(this){
        is ServiceState.Loaded -> ServiceState.Loaded(transform(data))
        is ServiceState.Loading -> ServiceState.Loading(data?.let(transform))
        is ServiceState.Failure -> ServiceState.Failure(cause, data?.let(transform))
    }
}
