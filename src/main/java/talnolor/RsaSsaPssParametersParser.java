/*
 * Turns a ProtoParametersSerialization of an RsaSsaPssPrivateKey template into
 * RsaSsaPssParameters. It first checks the template's type URL, then parses the template value as
 * an RsaSsaPssKeyFormat. Finally it copies that format's fields into an RsaSsaPssParameters
 * builder, mapping some of them through the RsaSsaPssProtoSerialization converters h and g.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.BigIntegerEncoding;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.RsaSsaPssKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPssParametersParser implements ParametersParser.ParametersParsingFunction<ProtoParametersSerialization> {
    @Override
    public final Parameters a(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        ParametersSerializer<RsaSsaPssParameters, ProtoParametersSerialization> serializer = RsaSsaPssProtoSerialization.a;
        KeyTemplate keyTemplate = serialization.b;
        // A wrong type URL raises IllegalArgumentException, not the declared
        // GeneralSecurityException; the message is completed by KeyTemplateMessages.appendTypeUrl.
        if (!keyTemplate.O().equals("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey")) {
            throw new IllegalArgumentException(KeyTemplateMessages.appendTypeUrl(keyTemplate, new StringBuilder("Wrong type URL in call to RsaSsaPssProtoSerialization.parseParameters: ")));
        }

        RsaSsaPssKeyFormat keyFormat;
        try {
            // Malformed bytes surface as a GeneralSecurityException that keeps the protobuf error
            // as its cause.
            keyFormat = RsaSsaPssKeyFormat.Q(keyTemplate.P(), ExtensionRegistryLite.a());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing RsaSsaPssParameters failed: ", e);
        }
        RsaSsaPssParameters.Builder builder = RsaSsaPssParameters.b();
        // Two values from keyFormat.N() go through converter h, and the O() bytes go through
        // BigIntegerEncoding.a. The template's output prefix type goes through converter g before
        // builder.a() assembles the result.
        builder.c = RsaSsaPssProtoSerialization.h.b(keyFormat.N().P());
        builder.d = RsaSsaPssProtoSerialization.h.b(keyFormat.N().N());
        builder.b = BigIntegerEncoding.a(keyFormat.O().x());
        builder.a = keyFormat.M();
        builder.b(keyFormat.N().O());
        OutputPrefixType outputPrefixType = keyTemplate.N();
        builder.f = RsaSsaPssProtoSerialization.g.b(outputPrefixType);
        return builder.a();
    }
}
