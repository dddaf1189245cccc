/*
 * Emits values into a ConfigFlow on the main immediate dispatcher. Each emit switches to the
 * combined context, runs the target's suspending step and only then writes the value.
 */
package talnolor

import android.annotation.SuppressLint

class LiveDataEmitter<T>(
    val target: ConfigFlow<T>,
    context: CoroutineContext2
) : ValueEmitterScope<T> {
    val context: CoroutineContext2 = context + CoroutineDispatchers.main.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(c: T) = CoroutineHelper.withUndispatchedContext(context) {
        // This call finishes before the new value is stored.
        target.runSuspended()

        target.value = c
    }
}
