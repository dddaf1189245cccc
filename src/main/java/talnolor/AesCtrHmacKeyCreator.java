/*
 * Creates a new AES-CTR-HMAC AEAD key from Tink parameters for the mutable key-creation registry.
 * The parameters are cast, their key size is checked, and a key builder receives the parameters,
 * the ID requirement and two new SecretBytes values before it builds the key.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class AesCtrHmacKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
   @Override
   public final Key a(Parameters parameters, Integer idRequirement) throws GeneralSecurityException {
      AesCtrHmacAeadParameters aesParameters = (AesCtrHmacAeadParameters)parameters;
      PrimitiveConstructor<AesCtrHmacAeadKey, Aead> primitiveConstructor = AesCtrHmacAeadKeyManager.a;
      int keySize = aesParameters.a;
      // Only 16 or 32 pass. A value such as 24 ends in GeneralSecurityException before any secret
      // is made.
      if (keySize != 16 && keySize != 32) {
         throw new GeneralSecurityException("AES key size must be 16 or 32 bytes");
      } else {
         AesCtrHmacAeadKey.Builder builder = new AesCtrHmacAeadKey.Builder(0);
         builder.a = aesParameters;
         // The ID requirement is passed through as given, null included.
         builder.d = idRequirement;
         builder.b = SecretBytes.b(keySize);
         builder.c = SecretBytes.b(aesParameters.b);
         return builder.a();
      }
   }
}
