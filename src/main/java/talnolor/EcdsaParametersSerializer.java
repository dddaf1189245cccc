/*
 * Turns Tink ECDSA parameters into a proto parameters serialization by building a KeyTemplate. The
 * template names the ECDSA private key type and carries the byte string of an EcdsaKeyFormat built
 * around the EcdsaParams returned by EcdsaProtoSerialization.b. Its output prefix type comes from
 * EcdsaProtoSerialization.f applied to the parameters' d field.
 */
package talnolor;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.EcdsaKeyFormat;
import com.google.crypto.tink.proto.EcdsaParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class EcdsaParametersSerializer implements ParametersSerializer.ParametersSerializationFunction
{
  @Override
  public final ProtoParametersSerialization a(Parameters parameters)
      throws GeneralSecurityException
  {
    // Any Parameters other than EcdsaParameters fails here with ClassCastException.
    EcdsaParameters ecdsaParameters = (EcdsaParameters) parameters;
    ParametersSerializer<EcdsaParameters, ProtoParametersSerialization> serializer = EcdsaProtoSerialization.a;
    KeyTemplate.Builder keyTemplateBuilder = KeyTemplate.newBuilder();
    // The template describes private keys, so keys made from it are signing keys.
    keyTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");
    GeneratedMessageLite.Builder formatBuilder = EcdsaKeyFormat.newBuilder();
    EcdsaParams params = EcdsaProtoSerialization.b(ecdsaParameters);
    formatBuilder.q();
    EcdsaKeyFormat.J((EcdsaKeyFormat) formatBuilder.b, params);
    // The value field holds the serialized key format bytes, not key material.
    keyTemplateBuilder.setValue(((EcdsaKeyFormat) formatBuilder.build()).toByteString());
    keyTemplateBuilder.setOutputPrefixType(EcdsaProtoSerialization.f(ecdsaParameters.d));
    return ProtoParametersSerialization.a((KeyTemplate) keyTemplateBuilder.build());
  }
}
