/*
 * Tink parsing function that turns a proto parameters serialization into EcdsaParameters. It takes
 * the key template and refuses any type URL other than the ECDSA private key one. It then parses
 * keyTemplate.P() as an EcdsaKeyFormat and fills an EcdsaParameters builder from the format's
 * params and the template, each value going through an EcdsaProtoSerialization converter.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.EcdsaKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class EcdsaParametersParser
implements ParametersParser.ParametersParsingFunction {
    @Override
    public final Parameters a(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        ParametersSerializer<EcdsaParameters, ProtoParametersSerialization> parametersSerializer = EcdsaProtoSerialization.a;
        KeyTemplate keyTemplate = serialization.b;
        // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException. The
        // message has the template appended to it.
        if (!keyTemplate.O().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
            throw new IllegalArgumentException(KeyTemplateFormatter.appendKeyTemplate(keyTemplate,
                    new StringBuilder("Wrong type URL in call to EcdsaProtoSerialization.parseParameters: ")));
        }
        EcdsaKeyFormat keyFormat;
        try {
            keyFormat = EcdsaKeyFormat.M(keyTemplate.P(), ExtensionRegistryLite.a());
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            throw new GeneralSecurityException("Parsing EcdsaParameters failed: ", invalidProtocolBufferException);
        }
        // Three builder fields come from the parsed params and the fourth comes from the template,
        // and only then does builder.a() produce the result.
        EcdsaParameters.Builder builder = EcdsaParameters.b();
        builder.c = EcdsaProtoSerialization.e(keyFormat.K().P());
        builder.a = EcdsaProtoSerialization.g(keyFormat.K().O());
        builder.b = EcdsaProtoSerialization.d(keyFormat.K().M());
        builder.d = EcdsaProtoSerialization.h(keyTemplate.N());
        return builder.a();
    }
}
