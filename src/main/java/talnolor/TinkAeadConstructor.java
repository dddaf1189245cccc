/*
 * Builds a Tink Aead primitive from a LegacyProtoKey. The key's proto serialization is checked
 * with LegacyProtoKey.c, copied into a KeyData message and turned into an Aead by the Registry.
 * The result is wrapped in LegacyFullAead together with a prefix chosen by the key's output prefix
 * type.
 */
package talnolor;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class TinkAeadConstructor implements PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object b(Key key) throws GeneralSecurityException {
        LegacyProtoKey legacyProtoKey = (LegacyProtoKey) key;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        ProtoKeySerialization protoKeySerialization = legacyProtoKey.a;
        // This check runs before any key material is copied; if it throws, no primitive is built.
        LegacyProtoKey.c(protoKeySerialization, secretKeyAccess);
        KeyData.Builder builder = KeyData.Q();
        builder.v(protoKeySerialization.a);
        builder.w(protoKeySerialization.c);
        builder.u(protoKeySerialization.d);
        Aead aead = Registry.a((KeyData) builder.n(), Aead.class);
        OutputPrefixType outputPrefixType = protoKeySerialization.e;
        // The branches below depend on the declaration order of OutputPrefixType constants, not on
        // their names.
        int ordinal = outputPrefixType.ordinal();
        ProtoKeySerialization protoKeySerialization2 = legacyProtoKey.a;
        // Ciphertext prefix depends on the key's output prefix type.
        byte[] prefix;
        // Ordinals 2 and 4 share a prefix from OutputPrefixUtil.a on field f, ordinal 1 uses
        // OutputPrefixUtil.b on f, and ordinal 3 uses a fixed prefix. Ordinal 0 or any other value
        // throws GeneralSecurityException.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    prefix = OutputPrefixUtil.a.b();
                } else {
                    if (ordinal != 4) {
                        throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType);
                    }
                    prefix = OutputPrefixUtil.a(protoKeySerialization2.f).b();
                }
            } else {
                prefix = OutputPrefixUtil.a(protoKeySerialization2.f).b();
            }
        } else {
            prefix = OutputPrefixUtil.b(protoKeySerialization2.f).b();
        }
        return new LegacyFullAead(aead, prefix);
    }
}
