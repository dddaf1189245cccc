/*
 * Turns a Tink proto parameters serialization into HPKE parameters. It checks the key template's
 * type URL, parses the template's bytes as an HpkeKeyFormat, and passes values read from the
 * template and from that format to HpkeProtoSerialization.b.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.HpkeKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

public final class HpkeParametersParser implements ParametersParser.ParametersParsingFunction {
    @Override
    public final Parameters a(ProtoParametersSerialization protoParametersSerializationValue) throws GeneralSecurityException {
        ParametersSerializer<HpkeParameters, ProtoParametersSerialization> parametersSerializer = HpkeProtoSerialization.a;
        KeyTemplate keyTemplate = protoParametersSerializationValue.b;
        // Only the HpkePrivateKey type URL is accepted. Any other template fails with an
        // IllegalArgumentException whose message includes the template, not with a
        // GeneralSecurityException.
        if (!keyTemplate.O().equals("type.googleapis.com/google.crypto.tink.HpkePrivateKey")) {
            throw new IllegalArgumentException(KeyTemplateFormatter.appendKeyTemplate(keyTemplate, new StringBuilder("Wrong type URL in call to HpkeProtoSerialization.parseParameters: ")));
        }
        HpkeKeyFormat hpkeKeyFormatM;
        try {
            hpkeKeyFormatM = HpkeKeyFormat.M(keyTemplate.P(), ExtensionRegistryLite.a());
        } catch (InvalidProtocolBufferException e) {
            // A malformed proto is rethrown as a GeneralSecurityException, with the protobuf error
            // kept as its cause.
            throw new GeneralSecurityException("Parsing HpkeParameters failed: ", e);
        }
        return HpkeProtoSerialization.b(keyTemplate.N(), hpkeKeyFormatM.K());
    }
}
