package talnolor

import androidx.lifecycle.MediatorLiveData
import de.rendavia.mticket.peer.storage.StorageEntity
import kotlin.jvm.internal.Ref

/**
 * Function whose behaviour is selected by [clazz]:
 *      - `0`: hands the database connection and the [StorageEntity] [arg] to the [CustomerStorageDao] [target].
 *      - otherwise: writes the value into the [MediatorLiveData] [target] on the first call, tracked by the
 *        [Ref.BooleanRef] [arg], or when the value changed.
 */
class DualPurposeFunction(
                val clazz: Int,
                val target: Any?,
                val arg: Any?
) :
        UnaryFunction {
    override fun invoke(t: Any?): Any? =
            when (this.clazz) {
                // Returns Unit in both branches; the result only signals completion.
                0 -> {
                    val customerStorageDao = this.target as CustomerStorageDao
                    customerStorageDao.insertAdapter.insert(
                            t as SqlConnection,
                            this.arg as StorageEntity)
                    Unit
                }
                else -> {
                    val state = this.target as MediatorLiveData<Any?>
                    val value = state.value
                    val isModified = this.arg as Ref.BooleanRef
                    // Writes on the first call, null to non-null, or a changed non-null value;
                    // non-null to null is not written.
                    if (isModified.element || value == null && t != null || (value != null) && (value != t)) {
                        // Cleared so later calls write only on actual change.
                        isModified.element = false
                        state.value = t
                    }
                    Unit
                }
            }
}
