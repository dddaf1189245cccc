/*
 * Turns AES-CTR-HMAC streaming parameters into a Tink key template serialization. The parameters
 * are cast, and a key format message is built from an int read from them plus the streaming params
 * that Tink's proto serialization helper derives. That format is packed into a key template with
 * the streaming key type URL and a RAW output prefix, and the template is wrapped as the result.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesCtrHmacStreamingKeyFormat;
import com.google.crypto.tink.proto.AesCtrHmacStreamingParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

import java.security.GeneralSecurityException;

public final class AesCtrHmacStreamingSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other Parameters type, so this function fits
        // only AES-CTR-HMAC streaming parameters.
        AesCtrHmacStreamingParameters aesCtrHmacStreamingParameters = (AesCtrHmacStreamingParameters) parameters;
        ParametersSerializer<AesCtrHmacStreamingParameters, ProtoParametersSerialization> parametersSerializer = AesCtrHmacStreamingProtoSerialization.a;
        KeyTemplate.Builder builder = KeyTemplate.Q();
        // The type URL picks the key manager that later reads this template's value.
        builder.v("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey");
        GeneratedMessageLite.Builder formatBuilder = AesCtrHmacStreamingKeyFormat.N();
        int i = aesCtrHmacStreamingParameters.a;
        formatBuilder.q();
        AesCtrHmacStreamingKeyFormat.K((AesCtrHmacStreamingKeyFormat) formatBuilder.b, i);
        AesCtrHmacStreamingParams params = AesCtrHmacStreamingProtoSerialization.d(aesCtrHmacStreamingParameters);
        formatBuilder.q();
        AesCtrHmacStreamingKeyFormat.J((AesCtrHmacStreamingKeyFormat) formatBuilder.b, params);
        // The built format message is serialized to bytes, and those bytes become the template
        // value.
        builder.w(((AesCtrHmacStreamingKeyFormat) formatBuilder.n()).c());
        // RAW output prefix means keys made from this template put no prefix on their output.
        builder.u(OutputPrefixType.RAW);
        return ProtoParametersSerialization.a((KeyTemplate) builder.n());
    }
}
