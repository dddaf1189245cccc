/*
 * Holds the suspended state of CustomerStorageRepository.deleteItemLocal, so the call can carry on
 * from where it paused.
 */
package talnolor

import java.io.Serializable
import kotlin.jvm.internal.Ref

class DeleteItemLocalContinuation(repository: CustomerStorageRepository, continuation: SuspendContinuation?) :
    SuspendContinuation(continuation) {

    val repository: CustomerStorageRepository = repository
    var storageItem: StorageItem? = null
    var itemRef: Ref.IntRef? = null
    var serializableResult: Serializable? = null
    var result: Any? = null
    var labelState: Int = 0

    /**
     * Saves the incoming result and sets the top bit of labelState. It then calls deleteItemLocal
     * again with null arguments and this object, so the call's state comes from here.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.labelState = (this.labelState or Int.MIN_VALUE)
        return CustomerStorageRepository.deleteItemLocal(repository, null, null, this)
    }
}
