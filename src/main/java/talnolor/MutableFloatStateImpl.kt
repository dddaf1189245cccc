/*
 * Stores a Float in snapshot-aware state. Reads go through the record visible to the current
 * snapshot. Writes overwrite a record under the snapshot lock and then notify observers.
 * Concurrent changes merge only when both sides hold the same value.
 */
package talnolor

open class MutableFloatStateImpl : StateObject(), MutableFloatState, SnapshotMutableState<Float> {
    lateinit var record: FloatStateRecord

    override val firstStateRecord: StateRecord get() = record

    override var floatValue: Float
        get() = (SnapshotRecords.readable(record, this) as FloatStateRecord).value
        set(value) {
            val current = SnapshotRecords.currentRecord(record) as FloatStateRecord
            // Writing the same value returns before the lock is taken, so no record is overwritten
            // and no write notification is sent.
            if (current.value == value) {
                return
            }
            val record = this.record
            val snapshot = synchronized(SnapshotRecords.lock) {
                val snapshot = SnapshotRecords.currentSnapshot()
                (SnapshotRecords.overwritableRecord(record, this, snapshot, current) as FloatStateRecord).value = value
                snapshot
            }
            // The notification is sent after the synchronized block ends, using the snapshot
            // captured inside it.
            SnapshotRecords.notifyWrite(snapshot, this)
        }

    override fun toString(): String =
        "MutableFloatState(value=" + (SnapshotRecords.currentRecord(record) as FloatStateRecord).value + ")@" + this.hashCode()

    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        // Returning null reports a conflict. For example, current 1.0 and applied 2.0 cannot
        // merge, while 1.0 and 1.0 keep current.
        if ((current as FloatStateRecord).value == (applied as FloatStateRecord).value) {
            return current
        } else return null
    }

    override val policy: SnapshotMutationPolicy<Float>
        get() {
            SnapshotMutationPolicies.prepare()
            return StructuralEqualityPolicy.INSTANCE
        }

    class FloatStateRecord(snapshotId: Long, value: Float) : StateRecord(snapshotId) {
        var value = value

        override fun assign(value: StateRecord) {
            this.value = (value as FloatStateRecord).value
        }

        override fun create(): StateRecord {
            return create(SnapshotRecords.currentSnapshot().snapshotId)
        }

        override fun create(snapshotId: Long): StateRecord {
            return FloatStateRecord(snapshotId, value)
        }
    }

    override fun assignRecord(value: StateRecord) {
        this.record = value as FloatStateRecord
    }
}
