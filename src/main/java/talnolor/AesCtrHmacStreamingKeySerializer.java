/*
 * Converts an AES-CTR-HMAC streaming key object into Tink's protobuf key serialization. The raw
 * key bytes are read through the given SecretKeyAccess and set as the proto key's value. The key's
 * parameters are converted into the proto params message and set beside them. The built proto is
 * then turned into bytes and returned as symmetric key material with a RAW output prefix.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesCtrHmacStreamingParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class AesCtrHmacStreamingKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public final ProtoKeySerialization a(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        // The cast throws ClassCastException if any other Key implementation is passed in.
        AesCtrHmacStreamingKey key2 = (AesCtrHmacStreamingKey) key;
        ParametersSerializer<AesCtrHmacStreamingParameters, ProtoParametersSerialization> parametersSerializer = AesCtrHmacStreamingProtoSerialization.a;
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.AesCtrHmacStreamingKey.O();
        SecretBytes secretBytes = key2.b;
        // The access object goes to SecretKeyAccess.a before the secret bytes are read with it.
        SecretKeyAccess.a(access);
        byte[] keyBytes = secretBytes.c(access);
        // The whole keyBytes array, from offset 0 to its full length, becomes the proto's key
        // value.
        ByteString keyValue = ByteString.j(keyBytes, 0, keyBytes.length);
        builder.q();
        com.google.crypto.tink.proto.AesCtrHmacStreamingKey.K((com.google.crypto.tink.proto.AesCtrHmacStreamingKey) builder.b, keyValue);
        // Parameters come from key2.a and are converted by the streaming proto serialization
        // helper into the params message.
        AesCtrHmacStreamingParams params = AesCtrHmacStreamingProtoSerialization.d(key2.a);
        builder.q();
        com.google.crypto.tink.proto.AesCtrHmacStreamingKey.J((com.google.crypto.tink.proto.AesCtrHmacStreamingKey) builder.b, params);
        // The result carries the streaming key type URL, SYMMETRIC material type,
        // OutputPrefixType.RAW and null as the last argument, so no key-id prefix goes with this
        // serialization.
        return ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey", ((com.google.crypto.tink.proto.AesCtrHmacStreamingKey) builder.n()).c(), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null);
    }
}
