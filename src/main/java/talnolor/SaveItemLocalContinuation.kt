/*
 * Continuation state for saveItemLocal, holding the values kept across suspension. On resume it
 * stores the result, sets the sign bit of label, and calls saveItemLocal again with this instance.
 */
package talnolor

import java.io.Serializable
import kotlin.jvm.internal.Ref

class SaveItemLocalContinuation(
    val repository: StorageRepositoryImpl,
    completion: CoroutineContinuation,
) : CoroutineContinuation(completion) {
    var serializable: Serializable? = null
    var item: StorageItem? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    // Re-enters saveItemLocal with the resumed result
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.saveItemLocal(null, null, this)
    }
}
