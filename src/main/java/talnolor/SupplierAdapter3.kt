/*
 * Supplier that creates disk storage from the image cache's file cache factory, using its
 * small-image disk cache config.
 */
package talnolor

class SupplierAdapter3(private val source: ImageCacheSupplier) : NoArgFunction {
    override fun invoke(): DiskStorage? {
        return source.fileCacheFactory.create(source.smallImageDiskCacheConfig)
    }
}
