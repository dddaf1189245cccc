/*
 * Opens a local file named by a URI as an image source and guesses its MIME type from the file
 * extension. The nested factory accepts a URI only when its scheme is missing or "file", it has a
 * path, and its first segment is not android_asset. The fetcher joins the URI path, opens it
 * through options.fileSystem, and labels the result as coming from disk.
 */
package talnolor

import android.webkit.MimeTypeMap
import java.util.Locale

class FileFetcher(
    val request: Uri,
    val options: ImageOptions
) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        val filePath = request.joinPath() ?: error("filePath == null")
        val path = filePath.toPath(false)

        val source = imageSourceOf(path, options.fileSystem)
        // Takes the text after the last dot and treats a blank extension as no type. The extension
        // is lowercased, so "photo.JPG" is looked up as "jpg". The local map is checked first and
        // the platform map is used only as a fallback.
        val mimeType = path.name.substringAfterLast('.', "")
            .takeUnless(String::isBlank)
            ?.let { extension ->
                ExtensionMimeMap[extension.lowercase(Locale.ROOT)]
                    ?: MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
            }
        return SourceFetchResult(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource.DISK
        )
    }

    class FileFetcherFactory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: ImageOptions, imageLoader: ImageLoader): Fetcher? {
            val scheme = data.scheme
            // A missing scheme is accepted, so a bare path is treated the same as a file URI.
            if (scheme != null && scheme != "file") return null
            if (data.path == null) return null

            // File URIs pointing into android_asset are not handled here.
            return if (scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") {
                null
            } else {
                FileFetcher(data, options)
            }
        }
    }
}
