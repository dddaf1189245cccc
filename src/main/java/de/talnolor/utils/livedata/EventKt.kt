/*
 * Observes LiveData of Event wrappers so each value reaches a given scope key at most once, and
 * wraps values in new Events for setting or posting. Consumption is recorded on the Event itself,
 * so observers sharing a key split one delivery while other keys still get it. Each set or post
 * call creates a new Event, so repeating an equal value still arrives unconsumed.
 */
@file:JvmName("EventKt")

package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import talnolor.EventContentObserver
import talnolor.EventKeyObserver

fun <T> LiveData<out Event<T>>.observeContent(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
): Observer<Event<T>> {
    val eventObserver = EventContentObserver(observer)
    this.observe(lifecycleOwner, eventObserver)
    // The observer is returned so the caller can later pass it to removeObserver.
    return eventObserver
}

@JvmOverloads
fun <T> LiveData<out Event<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    scopeKey: String = "",
    observer: Observer<T>
): Observer<Event<T>> {
    val eventObserver = EventKeyObserver(scopeKey, observer)
    this.observe(lifecycleOwner, eventObserver)
    return eventObserver
}

@JvmOverloads
fun <T> LiveData<out Event<T>>.observeEventUntil(
    lifecycleOwner: LifecycleOwner,
    scopeKey: String = "",
    condition: (T) -> Boolean,
    observer: Observer<T>
) {
    val eventObserver = object : Observer<Event<T>> {
        override fun onChanged(value: Event<T>) {
            // Consumes under scopeKey and forwards the value, then detaches once condition holds
            // for that value.
            value?.consume(scopeKey)?.let {
                observer.onChanged(it)
                if (condition.invoke(it)) {
                    removeObserver(this)
                }
            }
        }
    }
    this.observe(lifecycleOwner, eventObserver)
}

@JvmOverloads
fun <T> LiveData<out Event<T>>.observeNextEvent(
    lifecycleOwner: LifecycleOwner,
    scopeKey: String = "",
    observer: Observer<T>
) {
    // Marks the stored event consumed for this key, so the replay on observe yields null and only
    // a later event is delivered.
    this.value?.consume(scopeKey) // consume to ignore old event

    this.observe(lifecycleOwner, object : Observer<Event<T>> {
        override fun onChanged(value: Event<T>) {
            value?.consume(scopeKey)?.let {
                // Removal happens before forwarding, so at most one event reaches observer.
                this@observeNextEvent.removeObserver(this)
                observer.onChanged(it)
            }
        }
    })
}

fun <T> MutableLiveData<in Event<T>>.postEvent(value: T) {
    // postValue dispatches on the main thread; several posts before dispatch leave only the last
    // event.
    this.postValue(Event(value))
}

@JvmSuppressWildcards
fun <T> MutableLiveData<Event<T>>.postEventJava(value: T) {
    this.postValue(Event(value))
}

//Unit means there is no value of type T but only an event
fun MutableLiveData<in Event<Unit>>.postEvent() {
    this.postValue(Event(Unit))
}

fun <T> MutableLiveData<in Event<T>>.setEvent(value: T) {
    this.value = Event(value)
}

fun MutableLiveData<in Event<Unit>>.setEvent() {
    this.value = Event(Unit)
}
