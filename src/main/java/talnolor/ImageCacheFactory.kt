package talnolor

import android.content.Context

class ImageCacheFactory(val context: Context) : Function0<CacheStore> {
    override fun invoke(): CacheStore {
        val builder = CacheStore.Builder()
        // The cache lives under the app cache directory, so Android may clear it when storage runs
        // low.
        val cacheDirectory = FileExtensions.resolve(context.cacheDir, "eos_ms_image_cache")
        builder.directory = FilePath.Companion.fromFile(cacheDirectory)
        // The cache may use two percent of the space available in the cache directory.
        builder.maxSizePercent = 0.02
        return builder.build()
    }
}
