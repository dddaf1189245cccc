/*
 * Converts an AES-SIV key object into Tink's protobuf key serialization. It copies the secret key
 * bytes out under the given access token and stores them in a freshly built AesSivKey proto
 * message. It then wraps that message's bytes with the proto type URL, the SYMMETRIC material type
 * and two further values read from the key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

/** Serializing a AesSivKey into a ProtoKeySerialization. */
public final class AesSivKeySerializer implements KeySerializer.KeySerializationFunction {

    @Override
    public final ProtoKeySerialization serializeKey(Key serializedKey, SecretKeyAccess access) throws GeneralSecurityException {
        // A key of any other class fails here with a ClassCastException before any bytes are read.
        AesSivKey aesSivKey = (AesSivKey) serializedKey;
        ParametersSerializer<AesSivParameters, ProtoParametersSerialization> parametersSerializer = AesSivProtoSerialization.a;
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.AesSivKey.newBuilder();
        SecretBytes keyBytes = aesSivKey.b;
        // Access is checked before toByteArray, so no secret bytes are copied when the token is
        // missing; Tink throws a GeneralSecurityException for a null token.
        SecretKeyAccess.requireAccess(access);
        byte[] bytes = keyBytes.toByteArray(access);
        ByteString keyValue = ByteString.copyFrom(bytes, 0, bytes.length);
        builder.q();
        com.google.crypto.tink.proto.AesSivKey.J((com.google.crypto.tink.proto.AesSivKey) builder.b, keyValue);
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesSivKey",
                ((com.google.crypto.tink.proto.AesSivKey) builder.n()).toByteString(), KeyData.KeyMaterialType.SYMMETRIC,
                AesSivProtoSerialization.a(aesSivKey.a.b), aesSivKey.d);
    }
}
