package talnolor


import androidx.lifecycle.LiveData
/**
 * Returns a [GroupFlow] that only passes on values differing from the one it currently holds.
 */
fun <T> LiveData<T>.distinctFirst(): GroupFlow<T> {
    // Filtering starts off only when this LiveData is not yet initialized, so the first emitted
    // value always passes even if it equals the held null.
    var filter = true;
    val resultFlow: GroupFlow<T> = if (isInitialized) {
        filter = false
        GroupFlow<T>(value)
    } else {
        GroupFlow<T>()
    }
    resultFlow.addSource(
        this,
        FunctionObserver { input ->
            val previous = resultFlow.value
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
fun <T, R> LiveData<T>.mapLiveData(transform: (T) -> R): GroupFlow<R> {
    val resultFlow: GroupFlow<R> = if (isInitialized) {
        // The transform runs once eagerly on the current value and then again for each change.
        GroupFlow<R>(transform(value as T))
    } else {
        GroupFlow<R>()
    }
    resultFlow.addSource(
        this,
        FunctionObserver { t -> resultFlow.setValue(transform(t as T)) })
    return resultFlow
}

/**
 * Converts LiveData into another by using [transform] as function which returns a LiveData source.
 */
fun <T, R> SourceLiveData<T>.flatMapLiveData(transform: (T) -> LiveData<R>?): GroupFlow<R> {
    var source: LiveData<R>? = null

    val resultFlow: GroupFlow<R> = if (isInitialized) {
        val initialSource = transform(value as T)
        if (initialSource != null && initialSource.isInitialized) {
            GroupFlow<R>(initialSource.value)
        } else {
            GroupFlow<R>()
        }
    } else {
        GroupFlow<R>()
    }

    resultFlow.addSource(this, FunctionObserver { t ->
        val newSource = transform(t as T)
        // Resubscription happens only when transform returns a different instance; returning the
        // same source keeps the existing subscription.
        if (source !== newSource) {
            // The old source is removed first so values from it no longer reach the result.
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
