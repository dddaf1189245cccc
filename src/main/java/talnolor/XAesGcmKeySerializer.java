/*
 * Tink key serializer that builds a proto XAesGcmKey message from an XAesGcmKey. It uses the key's
 * secret bytes and an XAesGcmParams message made from the key's parameters. The finished message
 * is wrapped in a ProtoKeySerialization under the XAesGcmKey type URL as symmetric key material.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XAesGcmParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class XAesGcmKeySerializer implements KeySerializer.KeySerializationFunction {

	@Override
	public final ProtoKeySerialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
		// Any key that is not an XAesGcmKey fails here with ClassCastException.
		XAesGcmKey xaesKey = (XAesGcmKey) key;
		ParametersSerializer<XAesGcmParameters, ProtoParametersSerialization> parametersSerializer = XAesGcmProtoSerialization.a;

		GeneratedMessageLite.Builder xAesGcmKeyBuilder = com.google.crypto.tink.proto.XAesGcmKey.O();
		SecretBytes keyBytes = xaesKey.b;
		// The access check runs before any secret bytes are read, so a missing access token stops
		// serialization before key material is copied.
		SecretKeyAccess.requireAccess(access);
		byte[] keyValue = keyBytes.toByteArray(access);
		// ByteString.copyFrom copies the array, so the proto message holds its own bytes rather
		// than sharing keyValue.
		ByteString keyString = ByteString.copyFrom(keyValue, 0, keyValue.length);
		xAesGcmKeyBuilder.q();
		com.google.crypto.tink.proto.XAesGcmKey.K((com.google.crypto.tink.proto.XAesGcmKey) xAesGcmKeyBuilder.b, keyString);
		GeneratedMessageLite.Builder xAesGcmParamsBuilder = XAesGcmParams.M();
		XAesGcmParameters parameters = xaesKey.a;
		int saltSize = parameters.b;
		xAesGcmParamsBuilder.q();
		XAesGcmParams.J((XAesGcmParams) xAesGcmParamsBuilder.b, saltSize);
		XAesGcmParams params = (XAesGcmParams) xAesGcmParamsBuilder.n();
		xAesGcmKeyBuilder.q();
		com.google.crypto.tink.proto.XAesGcmKey.J((com.google.crypto.tink.proto.XAesGcmKey) xAesGcmKeyBuilder.b, params);
		// The arguments are the type URL, the serialized key message, the SYMMETRIC material type,
		// a value converted from the parameters for the output prefix type slot, and a value taken
		// from the key for the ID requirement slot.
		return ProtoKeySerialization.create(
				"type.googleapis.com/google.crypto.tink.XAesGcmKey",
				((com.google.crypto.tink.proto.XAesGcmKey) xAesGcmKeyBuilder.n()).c(),
				KeyData.KeyMaterialType.SYMMETRIC,
				XAesGcmProtoSerialization.a(parameters.a),
				xaesKey.d);
	}
}
