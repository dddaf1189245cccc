/*
 * Creates an asset fetch producer that reads on the local storage executor and an EXIF thumbnail
 * producer that runs on the thumbnail executor. Both use the same byte buffer factory. The two are
 * passed to fetchThumbnail with the EXIF producer as the only thumbnail stage.
 */
package talnolor

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer

/**
 * Builds the local asset fetch sequence, with a [LocalExifThumbnailProducer] as its thumbnail step.
 */
class ThumbnailSourceFactory(private val thumbnailSource: ThumbnailSource) : NoArgFunction<Any?> {
    override operator fun invoke(): Any? {
        val producerSettings = thumbnailSource.producerSettings
        val fetchProducer = AssetFetchProducer(
            producerSettings.executors.localStorageRead(),
            producerSettings.byteBufferFactory,
            producerSettings.assets
        )
        val thumbnailProducer = LocalExifThumbnailProducer(
            producerSettings.executors.thumbnailExecutor(),
            producerSettings.byteBufferFactory,
            producerSettings.contentResolver
        )
        // Every invoke builds new producers; nothing is cached between calls.
        return thumbnailSource.fetchThumbnail(fetchProducer, arrayOf<ThumbnailStage>(thumbnailProducer))
    }
}
