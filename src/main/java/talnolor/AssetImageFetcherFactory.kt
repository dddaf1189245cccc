/*
 * Sends Coil requests for file URIs whose first path segment is android_asset to
 * AssetImageFetcher; any other URI gets null, which leaves it to other fetchers.
 */
package talnolor

import coil3.ImageLoader
import coil3.Uri
import coil3.fetch.Fetcher
import coil3.pathSegments
import coil3.request.Options

class AssetImageFetcherFactory : Fetcher.Factory<Uri> {
    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        return if (data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") {
            AssetImageFetcher(data, options)
        } else {
            null
        }
    }
}
