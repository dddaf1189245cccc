/*
 * Keeps the suspended state of SerializingStore.delete and calls delete again with this frame when
 * resumed.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.persistence.store.SerializingStore", f = "SerializingStore.kt", l = 32, m = "delete")
public final class SerializingStoreDeleteContinuation extends ContinuationImpl {
    public SerializingStore spilledStore;
    public Object result;
    public int label;
    public final SerializingStore<Object> store;

    public SerializingStoreDeleteContinuation(SerializingStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as already started for the re-entered
        // delete.
        this.label |= 0x80000000;
        return this.store.delete(null, this);
    }
}
