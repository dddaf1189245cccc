/*
 * Serializes HMAC parameters into a Tink key template for the HmacKey type. First an HmacParams
 * message is built from two of the parameters' values. It is then placed, together with another
 * parameter value, into an HmacKeyFormat stored in the template. A value passed through the
 * output-prefix converter is also set on the template, and the template is wrapped as a
 * ProtoParametersSerialization.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class HmacParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        HmacParameters hmacParameters = (HmacParameters) parameters;
        // This static converter is typed to translate between the proto OutputPrefixType and
        // HmacParameters.Variant, and it is used again when the template is finished.
        EnumTypeProtoConverter<OutputPrefixType, HmacParameters.Variant> outputPrefixConverter = HmacProtoSerialization.a;
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        // The type URL identifies which key type the template describes.
        templateBuilder.v("type.googleapis.com/google.crypto.tink.HmacKey");
        GeneratedMessageLite.Builder formatBuilder = HmacKeyFormat.P();
        HmacParams.Builder paramsBuilder = HmacParams.O();
        paramsBuilder.v(hmacParameters.b);
        paramsBuilder.u(HmacProtoSerialization.b.c(hmacParameters.d));
        // The cast yields a finished HmacParams message, which is then stored in the key format.
        HmacParams params = (HmacParams) paramsBuilder.n();
        formatBuilder.q();
        HmacKeyFormat.J((HmacKeyFormat) formatBuilder.b, params);
        formatBuilder.q();
        HmacKeyFormat.K((HmacKeyFormat) formatBuilder.b, hmacParameters.a);
        templateBuilder.w(((HmacKeyFormat) formatBuilder.n()).c());
        templateBuilder.u(HmacProtoSerialization.a.c(hmacParameters.c));
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }
}
