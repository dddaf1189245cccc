/*
 * Collects the flow into a LiveData scope, re-emitting every value through a LiveDataEmitter.
 */
package talnolor

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.Flow

class AsLiveDataCoroutine(val flow: Flow<Any>) {

    suspend fun run(scope: LiveDataScope<Any>): Unit {
        flow.collect(LiveDataEmitter(scope))
    }


}
