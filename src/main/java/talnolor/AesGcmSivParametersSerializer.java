/*
 * Turns an AesGcmSivParameters instance into a ProtoParametersSerialization. It assembles a key
 * template from the AES-GCM-SIV key type URL, a key-format message filled with one field read from
 * the parameters, and a value that the AES-GCM-SIV proto serialization helper converts from
 * another parameters field. The finished template is then wrapped as the result.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesGcmSivKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class AesGcmSivParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        // Any other Parameters subtype fails here with a ClassCastException, not a
        // GeneralSecurityException, so this function accepts only AES-GCM-SIV parameters.
        AesGcmSivParameters aesGcmSivParameters = (AesGcmSivParameters) parameters;
        ParametersSerializer<AesGcmSivParameters, ProtoParametersSerialization> serializer = AesGcmSivProtoSerialization.a;
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        templateBuilder.v("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        GeneratedMessageLite.Builder formatBuilder = AesGcmSivKeyFormat.M();
        int keySize = aesGcmSivParameters.a;
        formatBuilder.q();
        AesGcmSivKeyFormat.J((AesGcmSivKeyFormat) formatBuilder.b, keySize);
        // The format builder's field is written on the lines above, before the format is built
        // here, so the message placed into the template already carries the value read from the
        // parameters.
        templateBuilder.w(((AesGcmSivKeyFormat) formatBuilder.n()).c());
        templateBuilder.u(AesGcmSivProtoSerialization.a(aesGcmSivParameters.b));
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }
}
