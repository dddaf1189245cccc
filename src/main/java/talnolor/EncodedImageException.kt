/*
 * Unchecked exception that carries the related EncodedImage with its message.
 */
package talnolor

class EncodedImageException(message: String?, @JvmField val encodedImage: EncodedImage) :
    RuntimeException(message)
