/*
 * Read-only nested snapshot: it reports reads to an observer, rejects writes, and notifies its
 * parent when it is created and when it is disposed.
 */
package talnolor;

public final class ReadOnlySnapshot extends Snapshot {
    public final UnaryFunction<Object, Unit> readObserver;
    public final Snapshot parent;

    public ReadOnlySnapshot(long j, SnapshotIdSet snapshotIdSet, UnaryFunction<Object, Unit> unaryFunction, Snapshot snapshot) {
        super(j, snapshotIdSet);
        this.readObserver = unaryFunction;
        this.parent = snapshot;
        // The parent is told about this child on creation and again in dispose, so each instance
        // should be disposed once.
        snapshot.nestedActivated();
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            // A second dispose does nothing. The id is invalidated only when it differs from the
            // parent's id.
            if (this.id != this.parent.getId()) {
                invalidate();
            }
            this.parent.nestedDeactivated();
            super.dispose();
        }
    }

    @Override
    public UnaryFunction<Object, Unit> getReadObserver() {
        return this.readObserver;
    }

    @Override
    public boolean getReadOnly() {
        return true;
    }

    @Override
    public UnaryFunction<Object, Unit> getWriteObserver() {
        return null;
    }

    @Override
    public void nestedActivated() {
        SnapshotLock.preventInstantiation();
        // This call never returns normally: if preventInstantiation does not throw, throw null
        // raises a NullPointerException.
        throw null;
    }

    @Override
    public void nestedDeactivated() {
        SnapshotLock.preventInstantiation();
        throw null;
    }

    @Override
    public void recordModified() {
    }

    @Override
    public void recordWrite(StateRecord stateRecord) {
        SnapshotKt.Lock lock = SnapshotKt.globalLock;
        // Any write attempt fails with IllegalStateException.
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public Snapshot withReadObserver(UnaryFunction unaryFunction) {
        // Returns a new snapshot with the same id, invalid set and parent, whose observer merges
        // the new one with the current one; creating it notifies the parent again.
        return new ReadOnlySnapshot(this.id, this.invalid, SnapshotKt.mergeObservers(unaryFunction, this.readObserver, true), this.parent);
    }
}
