/*
 * Turns a Tink HkdfPrfKey into a StreamingPrf primitive for Tink's primitive constructor.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKeyManager;
import com.google.crypto.tink.subtle.prf.HkdfStreamingPrf;
import com.google.crypto.tink.subtle.prf.StreamingPrf;

import java.security.GeneralSecurityException;

public final class HkdfPrfPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws GeneralSecurityException {
        // Only HkdfPrfKey is accepted. Any other Key type fails here with a ClassCastException.
        HkdfPrfKey hkdfPrfKey = (HkdfPrfKey) key;
        PrimitiveConstructor<HkdfPrfKey, StreamingPrf> constructor = HkdfPrfKeyManager.a;
        // HkdfPrfKeyManager.a is called with the key's a field before HkdfStreamingPrf.b builds
        // the result.
        HkdfPrfKeyManager.a(hkdfPrfKey.a);
        return HkdfStreamingPrf.b(hkdfPrfKey);
    }
}
