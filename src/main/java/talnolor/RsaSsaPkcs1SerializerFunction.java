/*
 * Turns Tink RsaSsaPkcs1Parameters into a proto KeyTemplate for the RSA SSA PKCS1 private key
 * type. The hash type goes into RsaSsaPkcs1Params, which is nested in a key format together with
 * the modulus size and the encoded public exponent. The key format's bytes become the template
 * value, and the variant is mapped to the output prefix type.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.RsaSsaPkcs1KeyFormat;
import com.google.crypto.tink.proto.RsaSsaPkcs1Params;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPkcs1SerializerFunction implements ParametersSerializer.ParametersSerializationFunction {

    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters input) throws GeneralSecurityException {

        // Any other Parameters subtype fails this cast with a ClassCastException.
        RsaSsaPkcs1Parameters rsaSsaPkcs1Parameters = (RsaSsaPkcs1Parameters) input;

        KeyTemplate.Builder newInstance = KeyTemplate.newBuilder();
        // The type URL names the private key type, so the template describes signing keys.
        newInstance.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");
        GeneratedMessageLite.Builder b2 = RsaSsaPkcs1KeyFormat.newBuilder();
        GeneratedMessageLite.Builder b3 = RsaSsaPkcs1Params.newBuilder();
        RsaSsaPkcs1Parameters.HashType based0 = rsaSsaPkcs1Parameters.hashType;
        // The Tink hash enum is mapped to its proto counterpart through the serialization's shared
        // converter.
        HashType hashType = RsaSsaPkcs1ProtoSerialization.HASH_TYPE_CONVERTER.toProtoEnum(based0);

        // copyOnWrite is called before every direct write to the builder's instance. This makes
        // the write land in the builder's own mutable message rather than one already handed out
        // by build.
        b3.copyOnWrite();
        RsaSsaPkcs1Params.setHashType((RsaSsaPkcs1Params) b3.instance, hashType);
        RsaSsaPkcs1Params params = (RsaSsaPkcs1Params) b3.build();
        b2.copyOnWrite();
        RsaSsaPkcs1KeyFormat.setParams((RsaSsaPkcs1KeyFormat) b2.instance, params);
        b2.copyOnWrite();
        // The modulus size in bits is copied as is; for example, 2048 is stored as 2048.
        RsaSsaPkcs1KeyFormat.setModulusSizeInBits((RsaSsaPkcs1KeyFormat) b2.instance, rsaSsaPkcs1Parameters.modulusSizeBits);
        // The public exponent is converted to bytes by the shared encodeBigInteger helper before
        // being stored.
        ByteString based1 = RsaSsaPkcs1ProtoSerialization.encodeBigInteger(rsaSsaPkcs1Parameters.publicExponent);

        b2.copyOnWrite();
        RsaSsaPkcs1KeyFormat.setPublicExponent((RsaSsaPkcs1KeyFormat) b2.instance, based1);
        RsaSsaPkcs1KeyFormat message1 = (RsaSsaPkcs1KeyFormat) b2.build();
        // Only the serialized bytes of the key format are stored, not the message object.
        newInstance.setValue(message1.toByteString());
        // The variant decides the output prefix type through the second shared converter.
        newInstance.setOutputPrefixType(RsaSsaPkcs1ProtoSerialization.VARIANT_CONVERTER.toProtoEnum(rsaSsaPkcs1Parameters.variant));
        return ProtoParametersSerialization.create((KeyTemplate) newInstance.build());
    }
}
