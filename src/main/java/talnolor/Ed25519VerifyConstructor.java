/*
 * Acts as a Tink primitive construction function. It first runs a FIPS compatibility check, then
 * builds the verifier from two values of the key and a byte array that depends on the key's
 * variant.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.subtle.Ed25519Verify;

import java.security.GeneralSecurityException;

/** Constructs Ed25519 Verify primitives from Ed25519PublicKeys. */
public final class Ed25519VerifyConstructor
    implements PrimitiveConstructor.PrimitiveConstructionFunction {

  /**
   * The Key argument must be an Ed25519PublicKey; the cast throws otherwise.
   */
  @Override
  public final Object b(Key keyGen) throws GeneralSecurityException {
    Ed25519PublicKey key = (Ed25519PublicKey) keyGen;
    // When ALGORITHM_NOT_FIPS.a() returns false, no verifier is built and a
    // GeneralSecurityException is thrown.
    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.a()) {
      throw new GeneralSecurityException("Can not use Ed25519 in FIPS-mode.");
    }
    // The third argument is a single zero byte when the variant equals Variant.d, and an empty
    // array for every other variant.
    return new Ed25519Verify(
        key.b.b(),
        key.c.b(),
        key.a.a.equals(Ed25519Parameters.Variant.d)
            ? new byte[] {0}
            : new byte[0]);
  }
}
