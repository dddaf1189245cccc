/*
 * Helpers for Android fragments and coroutines. Four of them launch a coroutine in a lifecycle
 * scope and wrap the work in repeatOnLifecycle, so it restarts each time the owner reaches the
 * given state and is cancelled when it drops below it. The rest are small helpers for retrying,
 * null checks, list casts and zero padding.
 */
package de.talnolor.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration

fun <T> async(fragment: Fragment, work: () -> T, uiUpdate: (T) -> Unit) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // Because of repeatOnLifecycle, work runs again on every return to STARTED, not just once.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // work runs off the main thread on Default, and uiUpdate runs on Main with its result.
            val result = withContext(Dispatchers.Default) {
                work()
            }
            withContext(Dispatchers.Main) {
                uiUpdate(result)
            }
        }
    }
}

/**
 * The cast returns the same list instance and does not copy it.
 */
fun <T, S: T> castJavaList(list: List<S>): List<T> = list as List<T>

// collectAll = false only handles the latest value, cancelling a still running action
fun <T> LifecycleOwner.collectWhen(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<T>,
    collectAll: Boolean = false,
    action: suspend (value: T) -> Unit
) =
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            if (collectAll) {
                flow.collect {
                    action(it)
                }
            } else {
                // With collectLatest, a new value cancels the action still running for the
                // previous one.
                flow.collectLatest {
                    action(it)
                }
            }
        }
    }

fun <T> Fragment.collectWhenViewStarted(
    flow: Flow<T>,
    collectAll: Boolean = false,
    action: suspend (value: T) -> Unit
) {
    // The owner is read once, so both the scope and repeatOnLifecycle use the same view lifecycle.
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (collectAll) {
                flow.collect {
                    action(it)
                }
            } else {
                flow.collectLatest {
                    action(it)
                }
            }
        }
    }
}

// Runs block at least once and up to the given number of times, waiting in between, until it returns true
suspend fun doTillItsTrue(
    times: Int,
    delay: Duration,
    block: suspend () -> Boolean
): Boolean {
    // With times = 3, block runs at most three times with two delays between runs. A times of zero
    // or less still runs block once.
    var tries = 0
    while (true) {
        tries++
        if (block()) {
            return true
        } else if (tries >= times) {
            return false
        } else {
            kotlinx.coroutines.delay(delay)
        }
    }
}

fun isItTrue(value: Boolean?): Boolean = value == true

fun Fragment.repeatOnViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

/**
 * For example, 7 with count 3 gives "007". Longer numbers are kept whole and are not cut.
 */
fun toStringWithLeadingZeros(inp: Int, count: Int): String =
    inp.toString().padStart(count, '0')



inline fun <T1, T2, T3, T4, R: Any> withNonNulls(value1: T1?, value2: T2?, value3: T3?, value4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    // The result is null if any argument is null or if block itself returns null.
    return if (value1 != null && value2 != null && value3 != null && value4 != null) {
        block(value1, value2, value3, value4)
    } else {
        null
    }
}
