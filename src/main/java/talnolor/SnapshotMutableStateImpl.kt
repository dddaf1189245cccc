/*
 * Snapshot-aware mutable state. Its value lives in a chain of StateStateRecord objects headed by
 * next. Reads take the record readable in the current snapshot, and writes go through the mutation
 * policy and report to the snapshot system. mergeRecords lets the policy resolve conflicting
 * writes when a snapshot is applied.
 */
package talnolor

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.snapshots.StateRecord

open class SnapshotMutableStateImpl<T>(
    value: T,
    final override val policy: SnapshotMutationPolicy<T>,
) : StateObjectImpl(), SnapshotMutableState<T> {

    @JvmField
    var next: StateStateRecord<T>

    init {
        val snapshot = currentSnapshot()
        val record = StateStateRecord<T>(value, snapshot.snapshotId)
        // Outside the global snapshot a second record with id 1 is kept as fallback
        if (snapshot !is GlobalSnapshot) {
            record.next = StateStateRecord<T>(value, 1)
        }
        next = record
    }

    final override var value: T
        get() = readable(next, this).value
        set(value) {
            val current = current(next)
            // A write the policy deems equivalent to the current value does nothing: no record
            // changes and no write is reported.
            if (!policy.equivalent(current.value, value)) {
                val record = next
                // The writable record is obtained and set while holding lock, and notifyWrite runs
                // only after the lock is released.
                val snapshot = synchronized(lock) {
                    val snapshot = currentSnapshot()
                    overwritableRecord(record, this, snapshot, current).value = value
                    snapshot
                }
                notifyWrite(snapshot, this)
            }
        }

    final override val firstStateRecord: StateRecord
        get() = next

    @Suppress("UNCHECKED_CAST")
    final override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        previous as StateStateRecord<T>
        val currentRecord = current as StateStateRecord<T>
        val appliedRecord = applied as StateStateRecord<T>
        // Equivalent current and applied values keep the current record. Otherwise the policy
        // merges from the shared previous value, and null reports that no merge was possible.
        if (policy.equivalent(currentRecord.value, appliedRecord.value)) {
            return current
        }
        val merged = policy.merge(previous.value, currentRecord.value, appliedRecord.value)
        if (merged != null) {
            return (appliedRecord.create() as StateStateRecord<T>).also { it.value = merged }
        }
        return null
    }

    final override fun toString(): String {
        return "MutableState(value=" + current(next).value + ")@" + hashCode()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun prependStateRecord(value: StateRecord) {
        // Replaces the chain head; the given record must be a StateStateRecord.
        next = value as StateStateRecord<T>
    }

    class StateStateRecord<T>(value: T, snapshotId: Long) : StateRecord(snapshotId) {
        @JvmField
        var value: T = value

        @Suppress("UNCHECKED_CAST")
        override fun assign(value: StateRecord) {
            this.value = (value as StateStateRecord<T>).value
        }

        /**
         * Both create overloads copy the value into a record stamped with the current snapshot's
         * id.
         */
        override fun create(): StateRecord {
            return StateStateRecord(value, currentSnapshot().snapshotId)
        }

        override fun create(snapshotId: Long): StateRecord {
            return StateStateRecord(value, currentSnapshot().snapshotId)
        }
    }
}
