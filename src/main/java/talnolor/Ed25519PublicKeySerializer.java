/*
 * Converts a Tink Ed25519 public key into its generic proto serialization. The key is encoded as
 * Ed25519PublicKey proto bytes and tagged as asymmetric public material. It also carries the
 * output prefix type mapped from the key's variant, plus the key's optional ID requirement.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

import java.security.GeneralSecurityException;

public final class Ed25519PublicKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other key type, so this function must only be
        // registered for Ed25519PublicKey.
        Ed25519PublicKey ed25519PublicKey = (Ed25519PublicKey) key;
        Ed25519Parameters.Variant variant = ed25519PublicKey.parameters.variant;
        ByteString serializedKey = Ed25519ProtoSerialization.getProtoPublicKey(ed25519PublicKey).toByteString();
        KeyData.KeyMaterialType keyMaterialType = KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC;
        OutputPrefixType outputPrefixType = Ed25519ProtoSerialization.VARIANT_CONVERTER.toProtoEnum(variant);
        Integer num = ed25519PublicKey.idRequirement;
        // This type URL is what identifies the serialized bytes as an Ed25519 public key when they
        // are read back.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", serializedKey, keyMaterialType, outputPrefixType, num);
    }
}
