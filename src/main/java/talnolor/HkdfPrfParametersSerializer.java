/*
 * Serializes Tink HKDF PRF parameters into a proto key template. The parameters are converted to
 * HkdfPrfParams, then put together with the parameters' a value into an HkdfPrfKeyFormat. The
 * serialized format, the HKDF PRF key type string and the RAW output prefix type then make up the
 * template, which is wrapped as a ProtoParametersSerialization. A separate static helper combines
 * a hash.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.prf.HkdfPrfParameters;
import com.google.crypto.tink.prf.internal.HkdfPrfProtoSerialization;
import com.google.crypto.tink.proto.HkdfPrfKeyFormat;
import com.google.crypto.tink.proto.HkdfPrfParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class HkdfPrfParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        HkdfPrfParameters hkdfParameters = (HkdfPrfParameters) parameters;
        ParametersSerializer<HkdfPrfParameters, ProtoParametersSerialization> parametersSerializer = HkdfPrfProtoSerialization.a;
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        templateBuilder.v("type.googleapis.com/google.crypto.tink.HkdfPrfKey");
        GeneratedMessageLite.Builder formatBuilder = HkdfPrfKeyFormat.O();
        HkdfPrfParams params = HkdfPrfProtoSerialization.a(hkdfParameters);
        formatBuilder.q();
        HkdfPrfKeyFormat.J((HkdfPrfKeyFormat) formatBuilder.b, params);
        formatBuilder.q();
        HkdfPrfKeyFormat.K((HkdfPrfKeyFormat) formatBuilder.b, hkdfParameters.a);
        // The format message is built and serialized before it goes into the template, so the
        // template carries bytes, not the message object.
        templateBuilder.w(((HkdfPrfKeyFormat) formatBuilder.n()).c());
        templateBuilder.u(OutputPrefixType.RAW);
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }

    /**
     * Adds base to the holder's hash, then multiplies: base 2, hash 5 and multiplier 31 give (5 +
     * 2) * 31 = 217; a null holder throws NullPointerException.
     */
    public static int combineHash(int base, int multiplier, TextStyleHolder holder) {
        return (holder.hashCode() + base) * multiplier;
    }
}
