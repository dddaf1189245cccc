package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.Event

/**
 * Uses setValue on the UI thread rather than postValue, so consecutive values are each delivered
 * instead of being merged.
 */
fun <T> MutableLiveData<T>.postValueOnUiThread(value: T) {
    AppUtils.runOnUiThread {
        setValue(value)
    }
}

fun MutableLiveData<Event<Unit>>.postEvent() = postEventValue(Unit)

/**
 * Wraps the value in an Event delivered on the UI thread.
 */
fun <T> MutableLiveData<Event<T>>.postEventValue(value: T) {
    AppUtils.runOnUiThread {
        setValue(Event(value))
    }
}

/**
 * Sets the value on the UI thread, only where it differs from the current one, so observers are
 * not told the same value again.
 */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    AppUtils.runOnUiThread {
        if (this.value != value) {
            setValue(value)
        }
    }
}
