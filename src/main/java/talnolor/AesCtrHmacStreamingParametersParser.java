/*
 * Rebuilds streaming AEAD parameters from a serialized key template. It first checks that the
 * template's O() string equals the AesCtrHmacStreamingKey type URL. It then parses the template's
 * P() content as an AesCtrHmacStreamingKeyFormat. Finally it passes two values read from that
 * format to AesCtrHmacStreamingProtoSerialization.b, which builds the returned parameters.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesCtrHmacStreamingKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

import java.security.GeneralSecurityException;

public final class AesCtrHmacStreamingParametersParser implements ParametersParser.ParametersParsingFunction {
    @Override
    public final Parameters a(ProtoParametersSerialization protoParametersSerialization) throws GeneralSecurityException {
        KeyTemplate keyTemplate = protoParametersSerialization.b;
        // A template of any other key type is rejected with IllegalArgumentException, not
        // GeneralSecurityException, and its message is built by KeyTemplateMessages from the
        // template.
        if (!keyTemplate.O().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
            StringBuilder sb = new StringBuilder("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: ");
            throw new IllegalArgumentException(KeyTemplateMessages.withTypeUrl(keyTemplate, sb));
        }
        AesCtrHmacStreamingKeyFormat format;
        try {
            // A malformed format is rethrown as GeneralSecurityException with the protobuf
            // exception as its cause, so callers handle a single checked exception type.
            format = AesCtrHmacStreamingKeyFormat.O(keyTemplate.P(), ExtensionRegistryLite.a());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", e);
        }
        return AesCtrHmacStreamingProtoSerialization.b(format.M(), format.L());
    }
}
