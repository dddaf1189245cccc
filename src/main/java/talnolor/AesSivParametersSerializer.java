/*
 * Serializes AES-SIV parameters into a KeyTemplate that carries the AesSivKey type URL. It encodes
 * an AesSivKeyFormat holding the parameters' a value, which is read here as keySize. It also sets
 * the result of AesSivProtoSerialization.a applied to the parameters' b. The finished template is
 * then wrapped in a ProtoParametersSerialization.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class AesSivParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        AesSivParameters aesSivParameters = (AesSivParameters) parameters;
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        templateBuilder.v("type.googleapis.com/google.crypto.tink.AesSivKey");
        GeneratedMessageLite.Builder formatBuilder = AesSivKeyFormat.M();
        int keySize = aesSivParameters.a;
        // q() runs on the builder before keySize is written into the builder's message b through
        // the static AesSivKeyFormat.J. Any field added later should be written the same way,
        // after q().
        formatBuilder.q();
        AesSivKeyFormat.J((AesSivKeyFormat) formatBuilder.b, keySize);
        templateBuilder.w(((AesSivKeyFormat) formatBuilder.n()).c());
        templateBuilder.u(AesSivProtoSerialization.a(aesSivParameters.b));
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }
}
