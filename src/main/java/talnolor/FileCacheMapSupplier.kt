/*
 * Maps each override config key to a file cache built by the factory, or returns an empty map when
 * no overrides are set.
 */
package talnolor

class FileCacheMapSupplier(
    private val lazyDependencies: LazyDependencies,
    private val imageCacheSupplier: ImageCacheSupplier,
) : () -> Any {
    override fun invoke(): Any {
        val overrideConfigs = imageCacheSupplier.overrideConfigs ?: return emptyMap<Any, Any>()
        return overrideConfigs.mapValues { (_, config) ->
            imageCacheSupplier.fileCacheFactory.create(config)
        }
    }
}
