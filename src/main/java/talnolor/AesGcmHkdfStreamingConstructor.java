/*
 * Builds a streaming AEAD primitive from a Tink key by handing the key to AesGcmHkdfStreaming.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.subtle.AesGcmHkdfStreaming;

import java.security.GeneralSecurityException;

public final class AesGcmHkdfStreamingConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object b(Key key) throws GeneralSecurityException {
        // The cast expects an AesGcmHkdfStreamingKey; any other Key subtype fails here with a
        // ClassCastException before a primitive is built.
        return new AesGcmHkdfStreaming((AesGcmHkdfStreamingKey) key);
    }
}
