/*
 * Looks up base64 image text by key, decodes it, and wraps the bytes as raw ImageData. A missing
 * key and undecodable text both raise IllegalArgumentException.
 */
package talnolor

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class ImageProvider(private val images: Map<String, String>) {

    private val decodedImages = HashMap<String, ImageData>()

    @OptIn(ExperimentalEncodingApi::class)
    fun getImage(key: String): ImageData {
        decodedImages[key]?.let {
            return it
        }

        val image64 = images[key]
            ?: throw IllegalArgumentException("The images map does not have the required image for key $key")

        // Any throwable from decoding, not only a format error, is rethrown with the key in the
        // message and the original kept as the cause.
        val decoded = try {
            Base64.decode(image64)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid base64 for image with key $key", e)
        }

        return ImageData.Raw(decoded)
    }

}
