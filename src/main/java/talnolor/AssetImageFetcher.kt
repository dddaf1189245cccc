/*
 * Streams an image from the app's bundled assets for Coil, turning the request URI into an asset
 * path that also serves as the source metadata.
 */
package talnolor

import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import talnolor.SourceFetchResult
import coil3.pathSegments
import coil3.request.Options
import okio.buffer
import okio.source

class AssetImageFetcher(
    private val data: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val path = data.pathSegments.drop(1).joinToString("/")
        return SourceFetchResult(
            source = ImageSource(
                source = options.context.assets.open(path).source().buffer(),
                fileSystem = options.fileSystem,
                metadata = KeyedValue(path)
            ),
            mimeType = path.getMimeType(),
            dataSource = DataSource.DISK
        )
    }
}
