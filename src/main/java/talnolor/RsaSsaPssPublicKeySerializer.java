/*
 * A Tink key serializer that turns an RSA SSA-PSS public key into a ProtoKeySerialization. It
 * sends the key's serialized proto bytes under the RsaSsaPssPublicKey type URL, marks them
 * ASYMMETRIC_PUBLIC, and converts the variant from the key's parameters through
 * RsaSsaPssProtoSerialization before passing it along.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import java.security.GeneralSecurityException;

public final class RsaSsaPssPublicKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization a(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Only RsaSsaPssPublicKey keys are accepted; any other Key fails this cast with
        // ClassCastException.
        RsaSsaPssPublicKey rsaSsaPssPublicKey = (RsaSsaPssPublicKey) key;
        ByteString byteStringC = RsaSsaPssProtoSerialization.d(rsaSsaPssPublicKey).c();
        // The material type marks the bytes as public key data, so the serialization holds no
        // secret material.
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC;
        RsaSsaPssParameters.Variant variant = rsaSsaPssPublicKey.a.c;
        return ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey", byteStringC, keyMaterialType, RsaSsaPssProtoSerialization.g.c(variant), rsaSsaPssPublicKey.d);
    }
}
