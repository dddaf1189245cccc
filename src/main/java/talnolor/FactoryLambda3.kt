/*
 * Deferred factory whose kind picks what to build from two untyped values: either a
 * SettingsHolder4 assembled from dependencies, or a required fragment argument string.
 */
package talnolor

import androidx.fragment.app.Fragment

class FactoryLambda3(
    private val kind: Int,
    private val receiver: Any,
    private val extra: Any,
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 builds the holder; any other kind reads the fragment argument.
        return when (kind) {
            0 -> {
                val deps = receiver as LazyDependencies
                val imageCache = extra as ImageCacheSupplier
                // Combines the lazily resolved third dependency with the byte-buffer factory, byte
                // streams, read and write executors, and stats tracker.
                SettingsHolder4(
                    deps.lazyThird.value,
                    imageCache.poolFactory.getPooledByteBufferFactory(imageCache.priority),
                    imageCache.poolFactory.pooledByteStreams,
                    imageCache.executorSupplier.forLocalStorageRead(),
                    imageCache.executorSupplier.forLocalStorageWrite(),
                    imageCache.imageCacheStatsTracker
                )
            }
            else -> {
                val fragment = receiver as Fragment
                val argumentKey = extra as String
                // Throws IllegalStateException if the fragment has no arguments, and
                // IllegalArgumentException naming the key if the string is missing.
                requireNotNull(fragment.requireArguments().getString(argumentKey)) {
                    "argument $argumentKey not passed"
                }
            }
        }
    }
}
