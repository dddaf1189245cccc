/*
 * Turns a Tink AesGcmSivKey into a ProtoKeySerialization. The raw key bytes are read out under the
 * given SecretKeyAccess and copied into a freshly built key proto. That proto's serialized bytes
 * become the key value of the result, together with the AesGcmSivKey type URL, the SYMMETRIC
 * material type and two further values taken from the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/// Serializer for AesGcmSiv Key objects.
public final class AesGcmSivKeySerializer implements KeySerializer.KeySerializationFunction {

  @Override
  public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
    AesGcmSivKey aesGcmSivKey = (AesGcmSivKey) key;
    ParametersSerializer<AesGcmSivParameters, ProtoParametersSerialization> parametersSerializer = AesGcmSivProtoSerialization.a;
    GeneratedMessageLite.Builder keyProto = com.google.crypto.tink.proto.AesGcmSivKey.M();
    SecretBytes secretBytes = aesGcmSivKey.b;
    // The access is checked before the secret bytes are read, so a call without access throws
    // GeneralSecurityException instead of exposing key material.
    SecretKeyAccess.requireAccess(access);
    byte[] keyBytes = secretBytes.toByteArray(access);
    // The ByteString holds its own copy of the whole array, from offset 0 to its full length.
    ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
    keyProto.q();
    com.google.crypto.tink.proto.AesGcmSivKey.J((com.google.crypto.tink.proto.AesGcmSivKey) keyProto.b, keyValue);

    // The type URL and the SYMMETRIC material type are fixed, so every key serialized here is
    // labelled the same way.
    return ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
            ((com.google.crypto.tink.proto.AesGcmSivKey) keyProto.n()).c(),
            KeyData.KeyMaterialType.SYMMETRIC,
            AesGcmSivProtoSerialization.a(aesGcmSivKey.a.b),
            aesGcmSivKey.d);
  }
}
