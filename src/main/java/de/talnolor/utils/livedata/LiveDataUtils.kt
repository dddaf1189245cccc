package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A LiveData that is recomputed from the current values of both sources whenever one of them
 * changes.
 */
fun <A, B, R> multiMapLiveData(a: LiveData<A>, b: LiveData<B>, mapper: (A?, B?) -> R): LiveData<R> =
    MultiMapLiveData({ mapper(a.value, b.value) }, a, b)

/** Like the two-source form, for three sources. */
fun <A, B, C, R> multiMapLiveData(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    mapper: (A?, B?, C?) -> R
): LiveData<R> = MultiMapLiveData({ mapper(a.value, b.value, c.value) }, a, b, c)

/** This LiveData combined with [other]; see the two-source [multiMapLiveData]. */
@JvmName("multiMapLiveDataWith")
fun <A, B, R> LiveData<A>.multiMapLiveData(other: LiveData<B>, mapper: (A?, B?) -> R): LiveData<R> =
    MultiMapLiveData({ mapper(value, other.value) }, this, other)

/** This LiveData combined with [b] and [c]; see the three-source [multiMapLiveData]. */
@JvmName("multiMapLiveDataWith")
fun <A, B, C, R> LiveData<A>.multiMapLiveData(
    b: LiveData<B>,
    c: LiveData<C>,
    mapper: (A?, B?, C?) -> R
): LiveData<R> = MultiMapLiveData({ mapper(value, b.value, c.value) }, this, b, c)

/** True while both sources hold true. */
infix fun LiveData<Boolean>.and(other: LiveData<Boolean>): LiveData<Boolean> =
    MultiMapLiveData({ value == true && other.value == true }, this, other)

/** Observes the values that are not null; null values are skipped. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner) { value -> if (value != null) observer.onChanged(value) }
}
