/*
 * Creates a new RSA-SSA-PSS private key for Tink from given parameters. It generates a Java RSA
 * key pair at the requested size and public exponent, wraps the modulus into an RsaSsaPssPublicKey
 * carrying the parameters and the Integer argument, and then wraps the private CRT components into
 * the matching private key.
 */
package talnolor;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.PublicKeySign;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.RsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPssPublicKey;
import com.google.crypto.tink.signature.RsaSsaPssSignKeyManager;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.util.SecretBigInteger;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

public final class RsaKeyCreator implements MutableKeyCreationRegistry.KeyCreator {
	@Override
	public final Key a(Parameters parameters, Integer num) throws GeneralSecurityException {
		RsaSsaPssParameters rsaSsaPssParameters = (RsaSsaPssParameters) parameters;
		PrimitiveConstructor<RsaSsaPssPrivateKey, PublicKeySign> primitiveConstructor = RsaSsaPssSignKeyManager.a;
		// The generator comes through Tink's EngineFactory rather than straight from
		// java.security.KeyPairGenerator.
		KeyPairGenerator generator = EngineFactory.f.a("RSA");
		// Signum 1 makes the exponent bytes read as a non-negative BigInteger; field a is passed
		// where RSAKeyGenParameterSpec takes the key size in bits.
		generator.initialize(new RSAKeyGenParameterSpec(rsaSsaPssParameters.a, new BigInteger(1, rsaSsaPssParameters.b.toByteArray())));
		KeyPair generateKeyPair = generator.generateKeyPair();
		// The casts throw ClassCastException if the provider returns key types other than
		// RSAPublicKey and RSAPrivateCrtKey.
		RSAPublicKey rSAPublicKey = (RSAPublicKey) generateKeyPair.getPublic();
		RSAPrivateCrtKey rSAPrivateCrtKey = (RSAPrivateCrtKey) generateKeyPair.getPrivate();
		RsaSsaPssPublicKey.Builder builder = new RsaSsaPssPublicKey.Builder(0);
		builder.a = rsaSsaPssParameters;
		builder.b = rSAPublicKey.getModulus();
		builder.c = num;
		// The private key builder is given this finished public key, so the public half must be
		// built before any private field is set.
		RsaSsaPssPublicKey build = builder.a();
		RsaSsaPssPrivateKey.Builder builder2 = new RsaSsaPssPrivateKey.Builder(0);
		builder2.a = build;
		// Every private value (p, q, the private exponent, both CRT exponents and the CRT
		// coefficient) is wrapped as a SecretBigInteger under this access token rather than stored
		// as a plain BigInteger.
		SecretKeyAccess secretKeyAccess = SecretKeyAccess.a;
		builder2.c = SecretBigInteger.a(rSAPrivateCrtKey.getPrimeP(), secretKeyAccess);
		builder2.d = SecretBigInteger.a(rSAPrivateCrtKey.getPrimeQ(), secretKeyAccess);
		builder2.b = SecretBigInteger.a(rSAPrivateCrtKey.getPrivateExponent(), secretKeyAccess);
		builder2.e = SecretBigInteger.a(rSAPrivateCrtKey.getPrimeExponentP(), secretKeyAccess);
		builder2.f = SecretBigInteger.a(rSAPrivateCrtKey.getPrimeExponentQ(), secretKeyAccess);
		builder2.g = SecretBigInteger.a(rSAPrivateCrtKey.getCrtCoefficient(), secretKeyAccess);
		return builder2.a();
	}
}
