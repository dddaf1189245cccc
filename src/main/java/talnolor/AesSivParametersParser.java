/*
 * Turns a protobuf key template into AesSivParameters. It first checks the template's type URL. It
 * then parses the template's value bytes as an AesSivKeyFormat and accepts only a format whose L()
 * is 0. Finally it builds the parameters from the format's K() value and the template's N() value.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class AesSivParametersParser implements ParametersParser.ParametersParsingFunction {
    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters a(ProtoParametersSerialization parametersSerialization) throws GeneralSecurityException {
        ParametersSerializer<AesSivParameters, ProtoParametersSerialization> parametersSerializer = AesSivProtoSerialization.a;
        KeyTemplate protoKeyTemplate = parametersSerialization.b;
        // A template for any other type URL fails with IllegalArgumentException, not
        // GeneralSecurityException, and the template's text is appended to the message.
        if (protoKeyTemplate.O().equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            try {
                // Bytes that are not a valid AesSivKeyFormat raise InvalidProtocolBufferException,
                // which the catch below rewraps as GeneralSecurityException with the original as
                // cause.
                AesSivKeyFormat protoKeyFormat = AesSivKeyFormat.N(protoKeyTemplate.P(), ExtensionRegistryLite.a());
                // Any L() value other than 0 skips the builder and reaches the version error
                // below.
                if (protoKeyFormat.L() == 0) {
                    AesSivParameters.Builder builder = AesSivParameters.b();
                    builder.b(protoKeyFormat.K());
                    // The template's N() value is converted by AesSivProtoSerialization.b and
                    // stored straight into the builder's b field.
                    builder.b = AesSivProtoSerialization.b(protoKeyTemplate.N());
                    return builder.a();
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesSivParameters failed: ", e);
            }
        } else {
            throw new IllegalArgumentException(KeyTemplateFormatter.appendKeyTemplate(protoKeyTemplate, new StringBuilder("Wrong type URL in call to AesSivParameters.parseParameters: ")));
        }
    }
}
