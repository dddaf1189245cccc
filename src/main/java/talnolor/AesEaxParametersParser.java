/*
 * Rebuilds AES-EAX parameters from a protobuf key template. The template's type URL must name the
 * AES-EAX key. Its value bytes are then parsed as an AesEaxKeyFormat, and two values from that
 * format, plus one converted from the template, fill an AesEaxParameters builder. A wrong type URL
 * raises IllegalArgumentException, while malformed format bytes raise GeneralSecurityException
 * wrapping the protobuf error.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.internal.AesEaxProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesEaxKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class AesEaxParametersParser implements ParametersParser.ParametersParsingFunction {
    @Override
    public final Parameters a(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        ParametersSerializer<AesEaxParameters, ProtoParametersSerialization> parametersSerializer = AesEaxProtoSerialization.a;
        KeyTemplate keyTemplate = serialization.b;
        // The comparison is an exact string match, so any other URL, even one differing only in
        // letter case, falls through to the exception at the end.
        if (keyTemplate.O().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            try {
                AesEaxKeyFormat format = AesEaxKeyFormat.O(keyTemplate.P(), ExtensionRegistryLite.a());
                AesEaxParameters.Builder builder = AesEaxParameters.b();
                builder.c(format.L());
                builder.b(format.M().L());
                builder.d();
                // This builder field is assigned directly, after the builder calls above and
                // before a() produces the result.
                builder.d = AesEaxProtoSerialization.c(keyTemplate.N());
                return builder.a();
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
            }
        }
        throw new IllegalArgumentException(KeyTemplateFormatter.appendKeyTemplate(keyTemplate, new StringBuilder("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: ")));
    }
}
