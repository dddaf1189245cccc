/*
 * Turns AES-GCM key parameters into a protobuf key-template serialization. The parameters are cast
 * and passed to a check on AesGcmProtoSerialization. One of their fields is copied into a freshly
 * built AesGcmKeyFormat. That format goes into a KeyTemplate tagged with the AES-GCM type URL, and
 * the built template is wrapped as the result.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class AesGcmParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        // Any Parameters object that is not AesGcmParameters throws ClassCastException here,
        // before any builder is created.
        AesGcmParameters aesGcmParameters = (AesGcmParameters) parameters;
        AesGcmProtoSerialization.c(aesGcmParameters);
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        // The type URL is a fixed string, so every template from this function names the same key
        // type.
        templateBuilder.v("type.googleapis.com/google.crypto.tink.AesGcmKey");
        GeneratedMessageLite.Builder formatBuilder = AesGcmKeyFormat.M();
        formatBuilder.q();
        AesGcmKeyFormat.J((AesGcmKeyFormat) formatBuilder.b, aesGcmParameters.a);
        templateBuilder.w(((AesGcmKeyFormat) formatBuilder.n()).c());
        templateBuilder.u(AesGcmProtoSerialization.a(aesGcmParameters.d));
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }
}
