/*
 * Adapts an AES-EAX key into a Tink primitive: the construction function receives a generic Key
 * and returns the AesEaxJce instance built from it.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.subtle.AesEaxJce;

import java.security.GeneralSecurityException;

public final class AesEaxPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
  @Override
  public final Object b(Key key) throws GeneralSecurityException {
    // The cast throws ClassCastException for any key that is not an AesEaxKey.
    return AesEaxJce.create((AesEaxKey)key);
  }
}
