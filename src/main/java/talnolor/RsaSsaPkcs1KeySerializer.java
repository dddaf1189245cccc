/*
 * Turns a Tink RSA SSA PKCS1 private key into a ProtoKeySerialization. Each key component is
 * converted and set on a proto builder in turn, and the built message is serialized. The bytes are
 * returned together with the private-key type URL, the ASYMMETRIC_PRIVATE material type, the
 * mapped variant and the key's a() value.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPkcs1KeySerializer implements KeySerializer.KeySerializationFunction {
    /**
     * Adds i to the float's hash and multiplies by i2, e.g. i=3, f=0.0f, i2=31 gives (0+3)*31 =
     * 93; int overflow wraps silently.
     */
    public static int combineHash(int i, float f, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public ProtoKeySerialization a(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Any other Key type fails here with ClassCastException before anything is written.
        RsaSsaPkcs1PrivateKey rsaSsaPkcs1PrivateKey = (RsaSsaPkcs1PrivateKey) key;
        ParametersSerializer<RsaSsaPkcs1Parameters, ProtoParametersSerialization> parametersSerializer = RsaSsaPkcs1ProtoSerialization.a;
        SecretKeyAccess.a(secretKeyAccess);
        // The proto message class is written fully qualified because the imported
        // RsaSsaPkcs1PrivateKey name already refers to the signature key type.
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.Z();
        // Every field below follows the same pattern: call q on the builder, then pass builder.b
        // and the converted value to one static method of the proto class.
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.J((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b);
        // Only this component goes through c and yields an RsaSsaPkcs1PublicKey message; the
        // others below go through b and yield ByteStrings.
        RsaSsaPkcs1PublicKey publicKey = RsaSsaPkcs1ProtoSerialization.c(rsaSsaPkcs1PrivateKey.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.O((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, publicKey);
        ByteString privateExponent = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.b.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.P((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, privateExponent);
        ByteString primeP = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.c.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.Q((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, primeP);
        ByteString primeQ = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.d.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.K((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, primeQ);
        ByteString primeExponentP = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.e.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.L((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, primeExponentP);
        ByteString primeExponentQ = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.f.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.M((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, primeExponentQ);
        ByteString crtCoefficient = RsaSsaPkcs1ProtoSerialization.b(rsaSsaPkcs1PrivateKey.g.a);
        builder.q();
        com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey.N((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.b, crtCoefficient);
        // The builder's final message, cast to the proto type, becomes the serializedKey
        // ByteString carried in the returned record.
        ByteString serializedKey = ((com.google.crypto.tink.proto.RsaSsaPkcs1PrivateKey) builder.n()).c();
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE;
        // The variant is read through the key's parameters and mapped by g before it is handed to
        // the record.
        RsaSsaPkcs1Parameters.Variant variant = rsaSsaPkcs1PrivateKey.a.a.c;
        return ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", serializedKey, keyMaterialType,
                RsaSsaPkcs1ProtoSerialization.g.c(variant), rsaSsaPkcs1PrivateKey.a());
    }
}
