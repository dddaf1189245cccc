/*
 * Converts a Tink HmacPrfKey into its protobuf key serialization. The key's parameters become
 * HmacPrfParams, and the raw key bytes are read using the caller's secret-key access. Both are set
 * on a proto builder, whose bytes are wrapped with the HmacPrfKey type URL, the SYMMETRIC material
 * type and the RAW output prefix.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.prf.HmacPrfKey;
import com.google.crypto.tink.prf.HmacPrfParameters;
import com.google.crypto.tink.prf.internal.HmacPrfProtoSerialization;
import com.google.crypto.tink.proto.HmacPrfParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class HmacPrfKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any other Key type fails here with ClassCastException.
        HmacPrfKey hmacPrfKey = (HmacPrfKey) key;
        ParametersSerializer<HmacPrfParameters, ProtoParametersSerialization> parametersSerializer = HmacPrfProtoSerialization.PARAMETERS_SERIALIZER;
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.HmacPrfKey.newBuilder();
        HmacPrfParams params = HmacPrfProtoSerialization.getProtoParams(hmacPrfKey.a);
        // copyOnWrite must come before each direct write to builder.instance, so that a builder
        // whose message was already built is copied first.
        builder.copyOnWrite();
        com.google.crypto.tink.proto.HmacPrfKey.J((com.google.crypto.tink.proto.HmacPrfKey) builder.instance, params);
        // requireAccess throws when access is missing, so the call fails before any secret bytes
        // are read.
        SecretKeyAccess.requireAccess(secretKeyAccess);
        byte[] keyBytes = hmacPrfKey.b.toByteArray(secretKeyAccess);
        // Copying into a ByteString means later changes to the array do not reach the proto.
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        builder.copyOnWrite();
        com.google.crypto.tink.proto.HmacPrfKey.K((com.google.crypto.tink.proto.HmacPrfKey) builder.instance, keyValue);
        // With RAW, no prefix is added to the output. The trailing null is the ID requirement,
        // matching a key that carries no ID prefix.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.HmacPrfKey",
                ((com.google.crypto.tink.proto.HmacPrfKey) builder.build()).toByteString(), KeyData.KeyMaterialType.SYMMETRIC,
                OutputPrefixType.RAW, null);
    }
}
