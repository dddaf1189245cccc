/*
 * Serializes a Tink legacy KMS envelope AEAD key into a ProtoKeySerialization. The key's
 * parameters are converted into a KmsEnvelopeAeadKeyFormat proto, which goes into a new
 * KmsEnvelopeAeadKey proto. That proto's bytes are emitted under the KmsEnvelopeAeadKey type URL
 * with the REMOTE key material type, alongside values that the helper class computes from fields
 * of the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class LegacyKmsEnvelopeAeadKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization a(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        Key serializeKey = key;
        // Only LegacyKmsEnvelopeAeadKey instances are accepted; any other Key type throws
        // ClassCastException.
        LegacyKmsEnvelopeAeadKey legacyKmsEnvelopeAeadKey = (LegacyKmsEnvelopeAeadKey) serializeKey;
        ParametersSerializer<LegacyKmsEnvelopeAeadParameters, ProtoParametersSerialization> parametersSerializer = LegacyKmsEnvelopeAeadProtoSerialization.a;
        GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.M();
        KmsEnvelopeAeadKeyFormat proto = LegacyKmsEnvelopeAeadProtoSerialization.b(legacyKmsEnvelopeAeadKey.a);
        builder.q();
        KmsEnvelopeAeadKey.J((KmsEnvelopeAeadKey) builder.b, proto);
        // The type URL has to match the one the KMS envelope AEAD proto parser expects for this
        // key type. secretKeyAccess is not read anywhere in this method.
        ProtoKeySerialization serialization = ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((KmsEnvelopeAeadKey) builder.n()).c(), KeyData.KeyMaterialType.REMOTE, LegacyKmsEnvelopeAeadProtoSerialization.c(legacyKmsEnvelopeAeadKey.a.a), legacyKmsEnvelopeAeadKey.c);
        return serialization;
    }
}
