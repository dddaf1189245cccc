/*
 * FlowCollector that forwards each collected value to the LiveData scope by suspending on its
 * emit.
 */
package talnolor

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector

class LiveDataEmitter<T>(target: LiveDataScope<T>) : FlowCollector<T> {
    val target: LiveDataScope<T>

    override suspend fun emit(value: T) {
        target.emit(value)
    }

    init {
        this.target = target
    }
}
