/*
 * Holds the collaborators an image pipeline is assembled from and builds two of its parts on
 * demand. The Android handles are taken from the application context rather than the given one,
 * and the given context itself is not stored. The other constructor arguments are exposed
 * unchanged as fields, except poolSize, which is used only during construction. The two factory
 * methods return a new instance per call, each pairing an executor from executorSupplier with the
 * shared pooledByteBufferFactory.
 */
package talnolor

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources

class ImagePipelineConfig(
    app: Context,
    cacheFactory: CacheFactory,
    imageDecoder: ImageDecoder,
    imageTranscoder: IndexedSource,
    networkFetcher: NetworkFetcher,
    downsampleEnabled: Boolean,
    executorSupplier: ExecutorProvider,
    pooledByteBufferFactory: ByteStreamCopier,
    memoryCacheParams: CacheConfig,
    smallDiskCacheConfig: CacheConfig,
    diskCacheConfig: LazyValue<DiskCacheConfig>,
    progressiveConfig: ProgressiveConfig,
    closeableReferenceFactory: CloseableReferenceFactory,
    bitmapConfig: BitmapConfig,
    poolSize: Int
) {
    @JvmField
    val contentResolver: ContentResolver = app.applicationContext.contentResolver

    @JvmField
    val resources: Resources = app.applicationContext.resources

    @JvmField
    val assetManager: AssetManager = app.applicationContext.assets

    @JvmField
    val cacheFactory: CacheFactory = cacheFactory

    @JvmField
    val imageDecoder: ImageDecoder = imageDecoder

    @JvmField
    val imageTranscoder: IndexedSource = imageTranscoder

    @JvmField
    val networkFetcher: NetworkFetcher = networkFetcher

    @JvmField
    val downsampleEnabled: Boolean = downsampleEnabled

    @JvmField
    val executorSupplier: ExecutorProvider = executorSupplier

    @JvmField
    val pooledByteBufferFactory: ByteStreamCopier = pooledByteBufferFactory

    @JvmField
    val memoryCacheParams: CacheConfig = memoryCacheParams

    @JvmField
    val smallDiskCacheConfig: CacheConfig = smallDiskCacheConfig

    @JvmField
    val diskCacheConfig: LazyValue<DiskCacheConfig> = diskCacheConfig

    @JvmField
    val progressiveConfig: ProgressiveConfig = progressiveConfig

    @JvmField
    val closeableReferenceFactory: CloseableReferenceFactory = closeableReferenceFactory

    init {
        // The pools are built but not retained.
        ObjectPool<Any?>(poolSize)
        ObjectPool<Any?>(poolSize)
    }

    /**
     * Fixed at 2048 whatever the constructor receives; no argument overrides it.
     */
    @JvmField
    val maxDimensionPx: Int = 2048

    @JvmField
    val bitmapConfig: BitmapConfig = bitmapConfig

    /**
     * Runs its work on the database executor, and callers get a fresh source each time.
     */
    fun createByteBufferSource(): ByteBufferSource {
        return ByteBufferSource(
            executorSupplier.databaseExecutor(),
            pooledByteBufferFactory
        )
    }

    /**
     * Unlike createByteBufferSource, this uses the main executor, and it passes the listener, zoom
     * flag and request producer straight through.
     */
    fun createProducer(listener: Listener, showInitialZoom: Boolean, requestProducer: RequestProducer): Producer {
        return Producer(
            executorSupplier.mainExecutor(),
            pooledByteBufferFactory,
            listener,
            showInitialZoom,
            requestProducer
        )
    }
}
