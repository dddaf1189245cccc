/*
 * Converts Tink EciesParameters into a ProtoParametersSerialization by building a KeyTemplate for
 * the ECIES AEAD HKDF private key type URL. The parameter fields become an EciesAeadHkdfParams
 * proto, which is wrapped in a key format message whose converted form goes into the template. A
 * separate field of the parameters is mapped through a lookup before it is added as well. Passing
 * any Parameters type other than EciesParameters fails the cast.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.EciesAeadHkdfKeyFormat;
import com.google.crypto.tink.proto.EciesAeadHkdfParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.security.GeneralSecurityException;

public final class EciesParametersSerializer implements ParametersSerializer.ParametersSerializationFunction {
    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public final ProtoParametersSerialization a(Parameters parameters) throws GeneralSecurityException {
        EciesParameters eciesParameters = (EciesParameters) parameters;
        ParametersSerializer<EciesParameters, ProtoParametersSerialization> serializer = EciesProtoSerialization.a;
        KeyTemplate.Builder templateBuilder = KeyTemplate.Q();
        templateBuilder.v("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey");
        GeneratedMessageLite.Builder formatBuilder = EciesAeadHkdfKeyFormat.L();
        // EciesProtoSerialization.c derives the params proto from the parameters. That proto is
        // then copied into the format builder through J after q() is called on the builder.
        EciesAeadHkdfParams params = EciesProtoSerialization.c(eciesParameters);
        formatBuilder.q();
        EciesAeadHkdfKeyFormat.J((EciesAeadHkdfKeyFormat) formatBuilder.b, params);
        // The finished key format message is converted with c() and handed to the template
        // builder.
        templateBuilder.w(((EciesAeadHkdfKeyFormat) formatBuilder.n()).c());
        // Field d of the parameters is mapped through EciesProtoSerialization.g before it goes
        // into the template.
        templateBuilder.u(EciesProtoSerialization.g.c(eciesParameters.d));
        return ProtoParametersSerialization.a((KeyTemplate) templateBuilder.n());
    }
}
