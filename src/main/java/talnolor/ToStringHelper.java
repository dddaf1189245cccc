/*
 * Implements two Tink hooks: turning a serialized ECIES key template into Parameters, and building
 * an HPKE encryption primitive from a public key. Parsing checks the type URL before decoding the
 * key format, and construction picks KEM, KDF and AEAD implementations from the key's parameters.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.hybrid.internal.HpkeAead;
import com.google.crypto.tink.hybrid.internal.HpkeEncrypt;
import com.google.crypto.tink.hybrid.internal.HpkeKdf;
import com.google.crypto.tink.hybrid.internal.HpkeKem;
import com.google.crypto.tink.hybrid.internal.HpkePrimitiveFactory;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.EciesAeadHkdfKeyFormat;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

public final class ToStringHelper implements ParametersParser.ParametersParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
   /**
    * Joins its parts in this order: buildMessage(3, "a", "b", "c", "d") gives "abc3d".
    */
   public static StringBuilder buildMessage(int length, String input, String prefix, String source, String suffix) {
      return new StringBuilder(input).append(prefix).append(source).append(length).append(suffix);
   }

   @Override
   public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
      // reading the field initializes EciesProtoSerialization
      ParametersSerializer<EciesParameters, ProtoParametersSerialization> serializer = EciesProtoSerialization.a;
      KeyTemplate template = serialization.b;
      // Only ECIES-AEAD-HKDF private key templates are accepted; any other type URL fails before
      // the payload is read.
      if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey")) {
         throw new IllegalArgumentException(TemplateMessages.withTypeUrl(template,
               new StringBuilder("Wrong type URL in call to EciesProtoSerialization.parseParameters: ")));
      }
      EciesAeadHkdfKeyFormat format;
      try {
         // A malformed payload becomes a GeneralSecurityException carrying the protobuf error as
         // its cause.
         format = EciesAeadHkdfKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
      } catch (InvalidProtocolBufferException e) {
         throw new GeneralSecurityException("Parsing EciesParameters failed: ", e);
      }
      // Output prefix type and format parameters together determine the resulting parameters.
      return EciesProtoSerialization.a(template.getOutputPrefixType(), format.getParams());
   }

   @Override
   public Object constructPrimitive(Key key) throws GeneralSecurityException {
      // The cast throws if the key is not an HPKE public key.
      HpkePublicKey publicKey = (HpkePublicKey) key;
      HpkeParameters parameters = publicKey.a;
      // Each factory call maps one parameter part to its KEM, KDF or AEAD implementation, and all
      // three feed the encryptor with the key bytes and prefix.
      HpkeKem kem = HpkePrimitiveFactory.c(parameters.a);
      HpkeKdf kdf = HpkePrimitiveFactory.b(parameters.b);
      HpkeAead aead = HpkePrimitiveFactory.a(parameters.c);
      Bytes keyBytes = publicKey.b;
      Bytes prefixBytes = publicKey.c;
      return new HpkeEncrypt(keyBytes, kem, kdf, aead, prefixBytes);
   }
}
