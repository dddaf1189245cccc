package talnolor

/**
 * Awaits the asynchronous load() call of a [FontListAdapter].
 */
public suspend inline fun FontListAdapter.resolveFont() {
    // Suspends the caller until load() completes, so it must run inside a coroutine.
    load()
}
