/*
 * Accepts only exact matches of four image MIME types, so null and any other casing are rejected.
 */
package talnolor

class ImageMimeTypeChecker : ValidatorSource {
    override fun accepts(dataType: String?): Boolean {
        return dataType != null && (dataType == "image/jpeg" ||
                dataType == "image/webp" ||
                dataType == "image/heic" ||
                dataType == "image/heif")
    }
}
