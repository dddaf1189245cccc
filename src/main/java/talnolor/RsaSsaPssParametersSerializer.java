/*
 * Turns Tink RSA SSA-PSS signature parameters into a proto key template serialization. It sets the
 * private-key type URL and fills a key format from the proto params, modulus size and encoded
 * public exponent. It stores that format's bytes as the template value, maps the variant to an
 * output prefix type and wraps the finished template.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.RsaSsaPssKeyFormat;
import com.google.crypto.tink.proto.RsaSsaPssParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPssParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Any other Parameters type fails this cast with ClassCastException.
        RsaSsaPssParameters rsaSsaPssParameters = (RsaSsaPssParameters) parameters;
        ParametersSerializer<RsaSsaPssParameters, ProtoParametersSerialization> parametersSerializer = RsaSsaPssProtoSerialization.PARAMETERS_SERIALIZER;
        KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
        GeneratedMessageLite.Builder formatBuilder = RsaSsaPssKeyFormat.newBuilder();
        RsaSsaPssParams params = RsaSsaPssProtoSerialization.getProtoParams(rsaSsaPssParameters);
        // copyOnWrite runs before each static call that receives formatBuilder.instance (J, K, L
        // below), and those calls get the proto params, the modulus size and the encoded exponent
        // in turn.
        formatBuilder.copyOnWrite();
        RsaSsaPssKeyFormat.J((RsaSsaPssKeyFormat) formatBuilder.instance, params);
        int i = rsaSsaPssParameters.modulusSizeBits;
        formatBuilder.copyOnWrite();
        RsaSsaPssKeyFormat.K((RsaSsaPssKeyFormat) formatBuilder.instance, i);
        // The public exponent BigInteger is turned into a ByteString by the shared encoder.
        ByteString exponent = RsaSsaPssProtoSerialization.encodeBigInteger(rsaSsaPssParameters.publicExponent);
        formatBuilder.copyOnWrite();
        RsaSsaPssKeyFormat.L((RsaSsaPssKeyFormat) formatBuilder.instance, exponent);
        // The finished key format is serialized to bytes and becomes the template value.
        templateBuilder.setValue(((RsaSsaPssKeyFormat) formatBuilder.build()).toByteString());
        // The variant maps to the proto output prefix type through the shared converter.
        templateBuilder.setOutputPrefixType(RsaSsaPssProtoSerialization.VARIANT_CONVERTER.toProtoEnum(rsaSsaPssParameters.variant));
        return ProtoParametersSerialization.create((KeyTemplate) templateBuilder.build());
    }
}
