/*
 * Holds an Int as a Compose snapshot state object. Each snapshot reads and writes its own
 * IntStateRecord in a chain that starts at head, and a write creates a record only when the value
 * actually changes. Concurrent applied changes merge only when both sides hold the same value.
 */
package talnolor

import androidx.compose.runtime.snapshots.SnapshotMutableState

import kotlin.Unit
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.overwritable
import androidx.compose.runtime.snapshots.readable
import androidx.compose.runtime.snapshots.withCurrent
import androidx.compose.runtime.structuralEqualityPolicy

internal open class SnapshotMutableIntState(value: Int) : StateObjectImpl(), MutableIntState, SnapshotMutableState<Int> {
    override val policy: SnapshotMutationPolicy<Int>
        get() = structuralEqualityPolicy()

    /**
     * Setting an equal value does nothing, so no record is written and no change is recorded. A
     * different value goes through overwritable, which supplies a record that is writable in the
     * current snapshot.
     */
    override var intValue: Int
        get() = head.readable(this).value
        set(value) = head.withCurrent { current ->
            if (current.value != value) {
                head.overwritable(this, current) {
                    this.value = value
                }
            }
        }

    override operator fun component1(): Int = intValue

    /**
     * The setter lambda writes through intValue, so destructuring callers get the same equality
     * check.
     */
    override operator fun component2(): (Int) -> Unit = { intValue = it }

    /**
     * The first record is tagged with the id of the snapshot that is current when the object is
     * constructed.
     */
    @JvmField
    var head = IntStateRecord(Snapshot.current.snapshotId, value)

    override fun toString() = "MutableIntState(value=${head.withCurrent { it.value }})@" + hashCode()

    class IntStateRecord(id: Long, var value: Int) : StateRecord(id) {
        override fun assign(value: StateRecord) {
            this.value = (value as IntStateRecord).value
        }

        override fun create(): StateRecord = create(Snapshot.current.snapshotId)
        override fun create(id: Long): StateRecord = IntStateRecord(id, value)
    }

    override val firstStateRecord: StateRecord
        get() = head

    override fun prependStateRecord(value: StateRecord) {
        head = value as IntStateRecord
    }

    /**
     * If another snapshot applied 5 and the current one also holds 5, current is kept. For 5
     * against 6, null is returned, which reports a conflict instead of picking either value.
     */
    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? =
        if ((current as IntStateRecord).value == (applied as IntStateRecord).value) current else null

}
