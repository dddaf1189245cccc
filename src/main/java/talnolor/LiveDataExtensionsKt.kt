/*
 * Builds MediatorLiveData views of a source LiveData. Each function seeds the mediator from the
 * source's current value when the source is initialized, then attaches a FunctionObserver with
 * addSource, so updates flow only while the mediator is observed. distinctFirst drops repeated
 * values, mapLiveData transforms each value, and flatMapLiveData switches between inner sources
 * chosen per value. All updates use setValue, so sources must emit on the main thread.
 */
package talnolor


import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
/**
 * Returns a [MediatorLiveData] that only passes on values differing from the one it currently holds.
 */
fun <T> LiveData<T>.distinctFirst(): MediatorLiveData<T> {
    // While filter is true, the first emission passes even if it equals the mediator's current
    // null, so an initial null is still delivered.
    var filter = true;
    val resultFlow: MediatorLiveData<T> = if (isInitialized) {
        filter = false
        MediatorLiveData<T>(value)
    } else {
        MediatorLiveData<T>()
    }
    resultFlow.addSource(
        this,
        FunctionObserver { input ->
            val previous = resultFlow.value
            // Example: for 1, 1, 2, the first 1 is set, the second is skipped because it is equal,
            // and 2 is set.
            if (filter || previous != input) {
                filter = false
                resultFlow.setValue(input as T)
            }
        }
    )
    return resultFlow
}

/**
 * Converts one LiveData into another by using [transform] as map function.
 */
fun <T, R> LiveData<T>.mapLiveData(transform: (T) -> R): MediatorLiveData<R> {
    val resultFlow: MediatorLiveData<R> = if (isInitialized) {
        MediatorLiveData<R>(transform(value as T))
    } else {
        MediatorLiveData<R>()
    }
    resultFlow.addSource(
        this,
        FunctionObserver { t -> resultFlow.setValue(transform(t as T)) })
    return resultFlow
}

/**
 * Converts LiveData into another by using [transform] as function which returns a LiveData source.
 */
fun <T, R> LiveData<T>.flatMapLiveData(transform: (T) -> LiveData<R>?): MediatorLiveData<R> {
    // This holds the attached inner source; the identity check keeps it attached when transform
    // returns the same instance.
    var source: LiveData<R>? = null

    val resultFlow: MediatorLiveData<R> = if (isInitialized) {
        // The initial inner source only seeds the value; it is not attached, so attaching waits
        // for the first outer emission.
        val initialSource = transform(value as T)
        if (initialSource != null && initialSource.isInitialized) {
            MediatorLiveData<R>(initialSource.value)
        } else {
            MediatorLiveData<R>()
        }
    } else {
        MediatorLiveData<R>()
    }

    resultFlow.addSource(this, FunctionObserver { t ->
        val newSource = transform(t as T)
        // A different instance detaches the old inner source first; a null result leaves no inner
        // source while the last value stays.
        if (source !== newSource) {
            source?.let { resultFlow.removeSource(it) }
            source = newSource
            newSource?.let {
                resultFlow.addSource(
                    it,
                    FunctionObserver { r -> resultFlow.setValue(r as R) })
            }
        }
    })

    return resultFlow
}
