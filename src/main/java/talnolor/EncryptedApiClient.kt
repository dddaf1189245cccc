/*
 * Posts to a path built from the current environment and decrypts the reply bytes with AES-CBC,
 * using a key taken from the environment's API key. It then gunzips the plaintext and decodes the
 * UTF-8 text with the given serializer, returning it with the HTTP status code. Both providers are
 * called again on every request.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.KSerializer

class EncryptedApiClient(
    private val configurationProvider: ConfigurationProvider,
    private val clientProvider: ReceiverInvokeReference,
    private val languageProvider: ContextHolder4,
    private val json: JsonParser2,
) {

    suspend fun <K> fetchAndDecrypt(
        path: String,
        accessId: String?,
        bodyInformation: KSerializer<K>,
    ): AuthorizationResult.ResponseResult<K> {
        val environment = configurationProvider()
        val client = clientProvider()
        val response = client.post {
            url {
                applyReceiverScope(environment, path)
            }
            if (accessId != null) {
                header(HttpHeaders.Authorization, "Basic $accessId")
            }
        }
        val convertedArgument = response.body<ByteArray>()
        // The API key, zero-padded or cut to an AES key length, is the decryption key
        val contentKey = environment.apiKey.encodeToByteArray()
        // Each key grows to the next AES length: a 10-byte key is padded to 16, a 20-byte key to
        // 24, and a 40-byte key is cut to 32.
        val primarySecretKeySpec = when {
            contentKey.size <= 16 -> SecretKeySpec(contentKey.copyOf(16), "AES")
            contentKey.size <= 24 -> SecretKeySpec(contentKey.copyOf(24), "AES")
            else -> SecretKeySpec(contentKey.copyOf(32), "AES")
        }
        val decryptedData = Cipher.getInstance("AES/CBC/NoPadding").run {
            // The IV is one zero-filled block of the cipher's block size. With NoPadding, doFinal
            // needs a body whose length is a multiple of that size.
            init(Cipher.DECRYPT_MODE, primarySecretKeySpec, IvParameterSpec(ByteArray(blockSize)))
            doFinal(convertedArgument)
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Reads in 32-byte chunks until read returns -1, writing only the bytes each read filled.
        GZIPInputStream(decryptedData.inputStream(), 32).use { gzipInputStream ->
            val bytes = ByteArray(32)
            var available = gzipInputStream.read(bytes)
            while (available != -1) {
                byteArrayOutputStream.write(bytes, 0, available)
                available = gzipInputStream.read(bytes)
            }
        }
        return AuthorizationResult.ResponseResult(response.status.value, json.decodeFromString<K>(
            bodyInformation,
            byteArrayOutputStream.toByteArray().toString(Charsets.UTF_8)
        ))
    }
}
