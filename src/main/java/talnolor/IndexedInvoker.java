/*
 * Runs one of two fixed actions, chosen by kind, against the stored payload.
 */
package talnolor;

import kotlin.Lazy;

public final class IndexedInvoker implements NoArgFunction {
    public final Object payload;
    public final int kind;

    public IndexedInvoker(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs an afd payload and returns a hash built from it and the type info array in
        // its lazy k; any other kind needs a ViewBinder2, refreshes it and returns ghi.a.
        switch (kind) {
            case 0:
                afd descriptor = (afd) payload;
                Lazy invokeU = (Lazy) descriptor.k;
                TypeInfo3[] typeInfo = (TypeInfo3[]) invokeU.getValue();
                return DescriptorHashes.descriptorHash(descriptor, typeInfo);
            default:
                ((ViewBinder2) payload).refresh();
                return ghi.a;
        }
    }
}
