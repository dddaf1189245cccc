/*
 * Builds Tink's AesCtrHmacStreaming streaming-AEAD primitive from a key passed in through Tink's
 * primitive-construction hook.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.subtle.AesCtrHmacStreaming;

import java.security.GeneralSecurityException;

public final class AesCtrHmacStreamingConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The cast fails with ClassCastException, not GeneralSecurityException, for any key that
        // is not an AesCtrHmacStreamingKey.
        return new AesCtrHmacStreaming((AesCtrHmacStreamingKey) key);
    }
}
