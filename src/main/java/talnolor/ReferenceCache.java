/*
 * Pairs a vector of references, given an initial array of 16 slots, with a reference queue for
 * tracking cleared referents.
 */
package talnolor;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class ReferenceCache<T> {
    public final ArrayVector<Reference<T>> references = new ArrayVector<>(new Reference[16]);
    public final ReferenceQueue<T> referenceQueue = new ReferenceQueue<>();
}
