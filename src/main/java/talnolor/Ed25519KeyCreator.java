/*
 * Builds a Tink Ed25519 private key for the given parameters and ID requirement, pairing a public
 * key made from the seed returned by Random.a(32) with that seed held as SecretBytes.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.Ed25519;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Random;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PrivateKeyManager;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class Ed25519KeyCreator implements MutableKeyCreationRegistry.KeyCreator {
    @Override
    public final Key createKey(Parameters keyParams, Integer idRequirement) throws GeneralSecurityException {
        // keyParams must be Ed25519Parameters, otherwise the cast throws ClassCastException.
        Ed25519Parameters ed25519Params = (Ed25519Parameters) keyParams;

        final PrimitiveConstructor<Ed25519PrivateKey, PublicKeySign> privateKeyConstructor = Ed25519PrivateKeyManager.a;
        byte[] seed = Random.a(32);

        // Any seed not exactly 32 bytes long is rejected with IllegalArgumentException before any
        // key object is built.
        if (seed.length != 32) {
            throw new IllegalArgumentException("Given secret seed length is not 32");
        }

        byte[] secretScalarBytes = Ed25519.e(seed);
        byte[] derivedPubKey = Ed25519.i(secretScalarBytes);
        // The public key bytes come from the seed through Ed25519.e then Ed25519.i and, like the
        // seed below, are copied with Arrays.copyOf before wrapping, so later changes to
        // derivedPubKey or seed do not reach the key.
        Bytes pubKeyBytes = Bytes.a(Arrays.copyOf(derivedPubKey, derivedPubKey.length));

        // idRequirement is passed to the public key unchanged.
        Ed25519PublicKey publicKey = Ed25519PublicKey.e(ed25519Params.a, pubKeyBytes, idRequirement);
        SecretBytes secretBytes = SecretBytes.a(Arrays.copyOf(seed, seed.length), SecretKeyAccess.a);

        return Ed25519PrivateKey.e(publicKey, secretBytes);
    }
}
