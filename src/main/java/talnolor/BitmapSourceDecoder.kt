/*
 * Turns a fetched image source into a bitmap through Android's ImageDecoder. The nested Factory
 * picks an ImageDecoder.Source, taken from the data source's byte buffer when its schema is BUFFER
 * and otherwise from its metadata. It returns null when the bitmap config or the kind of source is
 * not supported. load() then decodes the chosen source while holding a ConcurrencyLimiter permit
 * and closes the fetched source once decoding ends.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

import kotlin.jvm.internal.Ref

class BitmapSourceDecoder(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val options: ImageOptions,
    val dispatcher: ConcurrencyLimiter,
) : SuspendLoader {

    override suspend fun load(): DecodeResult {
        // Cap the amount of parallel bitmap decoding.
        dispatcher.acquire()
        // The permit is released in finally, so a decode that throws or is cancelled still gives
        // its slot back; use{} inside closes the fetched source on success or failure.
        try {
            return closeable.use {
                // The flag holder is handed to the header listener, which may set it during
                // decoding; its value after decodeBitmap returns becomes DecodeResult's second
                // field.
                val wasScaled = Ref.BooleanRef()
                val bitmap = ImageDecoder.decodeBitmap(source, SampledHeaderListener(this, wasScaled))
                DecodeResult(DecodedBitmapImage(bitmap), wasScaled.element)
            }
        } finally {
            dispatcher.release()
        }
    }

    class Factory(
        val dispatcher: ConcurrencyLimiter,
    ) : SuspendLoader.Factory {

        override fun create(sourceResult: SourceFetchResult, options: ImageOptions): SuspendLoader? {
            // Check bitmap config.
            val bitmapConfig = options.bitmapConfig
            // Only ARGB_8888 and HARDWARE are accepted; RGB_565, for example, returns null before
            // the source is inspected.
            if (bitmapConfig != Bitmap.Config.ARGB_8888 && bitmapConfig != Bitmap.Config.HARDWARE) {
                return null
            }

            val dataSource = sourceResult.source
            val bufferSource = if (dataSource.schema == DataSourceSchema.BUFFER) dataSource.bufferSource() else null

            val decoderSource: ImageDecoder.Source? = if (bufferSource != null) {
                ImageDecoder.createSource(bufferSource.byteBuffer())
            } else {
                val metadata = dataSource.metadata
                val context = options.context
                // Branches are tested in order and the first match wins; metadata of any other
                // type yields null.
                when {
                    // Asset
                    metadata is KeyedValue -> {
                        ImageDecoder.createSource(context.assets, metadata.key)
                    }
                    // On SDK levels below 29 this branch is skipped, and the remaining checks are
                    // tried instead.
                    metadata is AssetFileDescriptorResponse && Build.VERSION.SDK_INT >= 29 -> {
                        // Rewind the descriptor before creating the source.
                        try {
                            val descriptor = metadata.descriptor
                            // Seeks to the asset's start offset with SEEK_SET, an absolute
                            // position, so decoding does not begin wherever an earlier read left
                            // the shared descriptor.
                            Os.lseek(descriptor.fileDescriptor, descriptor.startOffset, OsConstants.SEEK_SET)
                            ImageDecoder.createSource(AssetFileDescriptorCallable(descriptor))
                        } catch (_: ErrnoException) {
                            // Unable to rewind the file descriptor. Abort creating the source.
                            null
                        }
                    }
                    // Resource of this package
                    metadata is PackageResource && metadata.packageName == context.packageName -> {
                        ImageDecoder.createSource(context.resources, metadata.resId)
                    }
                    // Use a ByteBuffer.
                    metadata is ByteBufferSource -> {
                        ImageDecoder.createSource(metadata.buffer)
                    }
                    // No supported ImageDecoder.Source is available.
                    else -> null
                }
            }
            return if (decoderSource == null) {
                null
            } else {
                BitmapSourceDecoder(
                    source = decoderSource,
                    closeable = sourceResult.source,
                    options = options,
                    dispatcher = dispatcher,
                )
            }
        }
    }
}
