/*
 * Continuation holding the suspended state of updateData, with slots L$0 to L$4 for values that
 * live across suspension, the last result, and a label. invokeSuspend stores the result, sets the
 * sign bit of label, then calls value.updateData again with this object as its continuation.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

@DebugMetadata(
    c = "androidx.datastore.core.DataStoreImpl\$InitDataStore\$doRun\$initData\$1\$api\$1",
    f = "DataStoreImpl.kt",
    l = [544, 447, 449],
    m = "updateData"
)
class UpdateDataContinuation(
    val value: UpdateDataCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var `L$3`: Ref.ObjectRef<Any?>? = null

    var `L$4`: DataStoreCore? = null

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return value.updateData(null, this)
    }
}
