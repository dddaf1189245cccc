/*
 * Observes a setting backed by a read/write pair. update writes through onUpdate and then
 * increments version, and flow is built from version with a block that emits onRead(). Writing
 * before the increment means a read triggered by the new version sees the new value.
 */
package talnolor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ObservableSetting<T>(onRead: Function0<T>, onUpdate: Function1<T, Unit>) {
    val flow: Flow3<T>
    val onRead: Function0<T>
    val onUpdate: Function1<T, Unit>
    val version: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        this.onRead = onRead
        this.onUpdate = onUpdate
        this.flow = Flows.transformLatest(version) { emit(onRead.invoke()) }
    }

    fun update(value: T) {
        this.onUpdate.invoke(value)

        this.version.update { it + 1 }
    }
}
