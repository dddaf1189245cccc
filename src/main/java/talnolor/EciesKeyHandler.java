/*
 * Tink hooks for ECIES hybrid keys. c turns a ProtoKeySerialization into an EciesPublicKey, and b
 * turns a LegacyProtoKey into a decryption primitive. b rebuilds a KeyData from the key's
 * serialization and has the Registry create a HybridDecrypt from it. It then wraps that decrypter
 * in LegacyFullHybridDecrypt, together with output-prefix bytes chosen by the key's prefix type.
 */
package talnolor;

import com.google.crypto.tink.HybridDecrypt;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.EciesParameters;
import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.hybrid.internal.LegacyFullHybridDecrypt;
import com.google.crypto.tink.internal.BigIntegerEncoding;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.EciesAeadHkdfPublicKey;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;

public final class EciesKeyHandler implements KeyParser.KeyParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction {
    @Override
    public Object b(Key key) throws GeneralSecurityException {
        LegacyProtoKey legacyProtoKey = (LegacyProtoKey) key;
        SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
        ProtoKeySerialization serialization = legacyProtoKey.a;
        LegacyProtoKey.c(serialization, secretKeyAccess);
        // Fields a, c and d of the serialization are copied into this KeyData, and Registry.a is
        // then asked for a HybridDecrypt built from it.
        KeyData.Builder builder = KeyData.Q();
        builder.v(serialization.a);
        builder.w(serialization.c);
        builder.u(serialization.d);
        HybridDecrypt hybridDecrypt = Registry.a((KeyData) builder.n(), HybridDecrypt.class);
        OutputPrefixType outputPrefixType = serialization.e;
        int ordinal = outputPrefixType.ordinal();
        ProtoKeySerialization protoKeySerialization = legacyProtoKey.a;
        byte[] outputPrefix;
        // The prefix type's ordinal picks the prefix bytes. Ordinal 1 uses OutputPrefixUtil.b on
        // field f, and ordinals 2 and 4 both use OutputPrefixUtil.a on f. Ordinal 3 uses the fixed
        // OutputPrefixUtil.a value whatever f holds. Any other ordinal, 0 included, throws.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType);
                    }
                    outputPrefix = OutputPrefixUtil.a(protoKeySerialization.f).b();
                } else {
                    outputPrefix = OutputPrefixUtil.a.b();
                }
            } else {
                outputPrefix = OutputPrefixUtil.a(protoKeySerialization.f).b();
            }
        } else {
            outputPrefix = OutputPrefixUtil.b(protoKeySerialization.f).b();
        }
        return new LegacyFullHybridDecrypt(hybridDecrypt, outputPrefix);
    }

    @Override
    public Key c(ProtoKeySerialization protoKeySerialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        ParametersSerializer<EciesParameters, ProtoParametersSerialization> parametersSerializer = EciesProtoSerialization.a;
        // This check sits before the try, so a wrong type URL escapes as IllegalArgumentException
        // instead of being turned into GeneralSecurityException.
        if (!protoKeySerialization.a.equals("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to EciesProtoSerialization.parsePublicKey: " + protoKeySerialization.a);
        }
        // Proto parse failures and any IllegalArgumentException raised inside this block are both
        // rethrown as GeneralSecurityException.
        try {
            EciesAeadHkdfPublicKey publicKey = EciesAeadHkdfPublicKey.T(protoKeySerialization.c, ExtensionRegistryLite.a());
            // P() must be 0; any other value reaches the throw below.
            if (publicKey.P() == 0) {
                EciesParameters parameters = EciesProtoSerialization.a(protoKeySerialization.e, publicKey.O());
                // For CurveType.e the point is stored as the bytes of Q() alone: R(), which the
                // error text calls Y, must be empty. Every other curve needs both coordinates.
                if (parameters.a.equals(EciesParameters.CurveType.e)) {
                    if (publicKey.R().size() == 0) {
                        return EciesPublicKey.e(parameters, Bytes.a(publicKey.Q().x()), protoKeySerialization.f);
                    }
                    throw new GeneralSecurityException("Y must be empty for X25519 points");
                }
                // Q() and R() are each decoded as big integers and become the two coordinates of
                // the ECPoint, in that order.
                return EciesPublicKey.f(parameters, new ECPoint(BigIntegerEncoding.a(publicKey.Q().x()), BigIntegerEncoding.a(publicKey.R().x())), protoKeySerialization.f);
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing EcdsaPublicKey failed");
        }
    }
}
