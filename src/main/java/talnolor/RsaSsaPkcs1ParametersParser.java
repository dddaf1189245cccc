/*
 * Tink parameters parser that turns a proto key template for an RSA SSA PKCS1 private key into
 * RsaSsaPkcs1Parameters. It checks the template's type URL and parses the template value as an
 * RsaSsaPkcs1KeyFormat proto. It then fills a parameters builder with the hash type, public
 * exponent, modulus size and output prefix, turning the proto enums into parameter values through
 * the serialization's converters.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.BigIntegerEncoding;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.RsaSsaPkcs1KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPkcs1ParametersParser implements ParametersParser.ParametersParsingFunction<ProtoParametersSerialization> {
    @Override
    public final Parameters parseParameters(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        ParametersSerializer<RsaSsaPkcs1Parameters, ProtoParametersSerialization> serializer = RsaSsaPkcs1ProtoSerialization.a;
        KeyTemplate keyTemplate = protoParametersSerialization.b;
        // Any other key type is rejected with an IllegalArgumentException naming the bad URL,
        // before any bytes are parsed.
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")) {
            throw new IllegalArgumentException(TypeUrlMessages.appendTypeUrl(keyTemplate,
                    new StringBuilder("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parseParameters: ")));
        }
        try {
            // Malformed template bytes raise InvalidProtocolBufferException, which is wrapped in a
            // GeneralSecurityException below.
            RsaSsaPkcs1KeyFormat rsaSsaPkcs1KeyFormat = RsaSsaPkcs1KeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            RsaSsaPkcs1Parameters.Builder builder = RsaSsaPkcs1Parameters.builder();
            HashType hashType = rsaSsaPkcs1KeyFormat.getParams().getHashType();
            builder.c = RsaSsaPkcs1ProtoSerialization.h.b(hashType);
            // The bytes are read as an unsigned big-endian number, so a leading byte with its high
            // bit set does not make the exponent negative.
            builder.b = BigIntegerEncoding.fromUnsignedBigEndianBytes(rsaSsaPkcs1KeyFormat.getPublicExponent().toByteArray());
            builder.a = rsaSsaPkcs1KeyFormat.getModulusSizeInBits();
            OutputPrefixType outputPrefixType = keyTemplate.getOutputPrefixType();
            builder.d = RsaSsaPkcs1ProtoSerialization.g.b(outputPrefixType);
            return builder.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing RsaSsaPkcs1Parameters failed: ", e);
        }
    }
}
