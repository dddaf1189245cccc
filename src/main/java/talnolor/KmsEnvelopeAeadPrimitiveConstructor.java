/*
 * Builds the AEAD primitive for a legacy KMS envelope key. The remote AEAD is looked up through
 * KmsClients using a string from the key's parameters, and the parameters' AEAD settings are
 * turned into a KeyTemplate. Both feed a KmsEnvelopeAead, which is wrapped in a LegacyFullAead
 * together with a value taken from the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm;
import com.google.crypto.tink.internal.LegacyKeyManagerImpl;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

/**
 * Creates a {@link LegacyFullAead} around a {@link KmsEnvelopeAead} for a given
 * {@link LegacyKmsEnvelopeAeadKey}.
 */
public final class KmsEnvelopeAeadPrimitiveConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public final Object b(Key key) throws GeneralSecurityException {

        // A key of any other class fails here with a ClassCastException.
        LegacyKmsEnvelopeAeadKey kmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) key;
        LegacyKeyManagerImpl keyTypeManager = KmsEnvelopeAeadKeyManager.a;
        LegacyKmsEnvelopeAeadParameters keyFormat = kmsEnvelopeAeadKey.a;
        String m = keyFormat.b;
        AeadParameters aeadParameters = keyFormat.d;
        // The same string is passed both to KmsClients and to the object that call returns.
        AndroidKeystoreAesGcm remoteAead = KmsClients.a(m).b(m);
        byte[] aad = KmsEnvelopeAead.d;
        KeyTemplate template;
        try {
            // lets the checked parse exception be caught below
            if (false) {
                throw (InvalidProtocolBufferException) null;
            }
            // A parse failure of the serialized parameters surfaces as a GeneralSecurityException,
            // the only checked exception this method declares.
            template = KeyTemplate.S(TinkProtoParametersFormat.b(aeadParameters), ExtensionRegistryLite.a());
        } catch (InvalidProtocolBufferException ex) {
            throw new GeneralSecurityException(ex);
        }
        KmsEnvelopeAead aead = new KmsEnvelopeAead(template, remoteAead);
        return new LegacyFullAead(aead, kmsEnvelopeAeadKey.b.b());
    }
}
