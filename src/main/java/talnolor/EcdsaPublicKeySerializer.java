/*
 * Tink serialization function that turns an EcdsaPublicKey into a ProtoKeySerialization; a key of
 * any other type fails with ClassCastException at the cast.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;

import java.security.GeneralSecurityException;

public final class EcdsaPublicKeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        EcdsaPublicKey ecdsaPublicKey = (EcdsaPublicKey) key;
        // Combines the public key's protobuf bytes, the ASYMMETRIC_PUBLIC material type, the
        // output prefix mapped from the parameters' variant and the key's idRequirement;
        // secretKeyAccess is not consulted because no secret material is written.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.EcdsaPublicKey",
                EcdsaProtoSerialization.getProtoPublicKey(ecdsaPublicKey).toByteString(), KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC,
                EcdsaProtoSerialization.toProtoOutputPrefixType(ecdsaPublicKey.parameters.variant), ecdsaPublicKey.idRequirement);
    }
}
