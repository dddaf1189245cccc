/*
 * Tink serialization function that turns an XChaCha20Poly1305Key into a ProtoKeySerialization. The
 * raw key bytes are placed in a new proto key. That proto is serialized and labelled with the
 * XChaCha20Poly1305 type URL as symmetric key material.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class XChaCha20KeySerializer implements KeySerializer.KeySerializationFunction {
    @Override
    public final ProtoKeySerialization a(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        XChaCha20Poly1305Key xChaChaKey = (XChaCha20Poly1305Key) key;
        ParametersSerializer<XChaCha20Poly1305Parameters, ProtoParametersSerialization> parametersSerializer = XChaCha20Poly1305ProtoSerialization.a;
        GeneratedMessageLite.Builder builder = com.google.crypto.tink.proto.XChaCha20Poly1305Key.M();
        SecretBytes secretBytes = xChaChaKey.b;
        // SecretKeyAccess.a is called on the given token before secretBytes is read with that same
        // token.
        SecretKeyAccess.a(secretKeyAccess);
        byte[] keyBytes = secretBytes.c(secretKeyAccess);
        // The whole array, from offset 0 for its full length, is wrapped in a protobuf ByteString.
        ByteString keyValue = ByteString.j(keyBytes, 0, keyBytes.length);
        builder.q();
        com.google.crypto.tink.proto.XChaCha20Poly1305Key.J((com.google.crypto.tink.proto.XChaCha20Poly1305Key) builder.b, keyValue);
        // The output prefix argument is derived from the key's parameters through
        // XChaCha20Poly1305ProtoSerialization.a, and the last argument is taken from the key's d
        // field.
        return ProtoKeySerialization.a("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                ((com.google.crypto.tink.proto.XChaCha20Poly1305Key) builder.n()).c(),
                KeyData.KeyMaterialType.SYMMETRIC, XChaCha20Poly1305ProtoSerialization.a(xChaChaKey.a.a), xChaChaKey.d);
    }
}
