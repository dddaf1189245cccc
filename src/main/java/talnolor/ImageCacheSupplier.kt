/*
 * Supplies one ResourceProvider, created lazily. The constructor copies its settings from
 * ImageCacheConfig. The first call to get runs ImageCacheInitializer with this supplier, and every
 * later call returns that same instance.
 */
package talnolor

/**
 * 惰性创建并缓存 ResourceProvider 的提供者。
 */
class ImageCacheSupplier(
    val fileCacheFactory: QueueFactory,
    imageCacheConfig: ImageCacheConfig
) : ResourceSupplier {

    // 存储 ImageCacheConfig 中的相关配置
    val poolFactory: PoolFactory
    val executorSupplier: ExecutorProvider2
    val imageCacheStatsTracker: ImageCacheStatsTracker
    val mainDiskCacheConfig: DiskCacheConfig
    val smallImageDiskCacheConfig: DiskCacheConfig

    val priority: Int = 0

    val overrideConfigs: Map<String, DiskCacheConfig>? =
        null

    // 实例的惰性加载
    private val lazyCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImageCacheInitializer(0, this))

    init {
        // 从配置中读取参数
        val config = imageCacheConfig
        this.poolFactory = config.poolFactory
        this.executorSupplier = config.executorSupplier
        this.imageCacheStatsTracker = config.imageCacheStatsTracker
        this.mainDiskCacheConfig = config.mainDiskCacheConfig
        this.smallImageDiskCacheConfig = config.smallImageDiskCacheConfig
    }

    // 获取惰性创建的实例
    override fun get(): ResourceProvider {
        return lazyCache
    }
}
