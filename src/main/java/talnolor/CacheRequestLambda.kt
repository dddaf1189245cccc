package talnolor

/**
 * 创建一个 lambda：
 * 它通过 cacheFactory 创建缓存，将其保存到 resultHolder 中，
 * 并返回一个包装 resultHolder 的 CacheResult。
 */
fun CacheRequestLambda(
    resultHolder: ValueHolder<Any>,          // lambda 捕获的参数
    cacheFactory: CacheFactory,
    cacheKey: String,
    keyTransform: KeyTransform<Any, Any>,
    context: CallbackState                 // lambda 捕获的参数
): (EffectScope) -> CacheResult {
    // The scope argument is ignored. Each invocation creates a fresh listener and cache and
    // overwrites resultHolder.value.
    return { _ ->
        // 1. 创建一个监听器的实例
        val listener = ImageEntryAdapter(context)

        // 2. 通过 cacheFactory 创建新缓存
        val newCache = cacheFactory.createCache(
            cacheKey,
            keyTransform,
            listener,
        )

        // The result wraps the holder rather than the cache, so callers read whatever value the
        // holder holds.
        newCache.also { resultHolder.value = it }

        // 3. 返回包装 resultHolder 的结果对象
        CacheResult(resultHolder)
    }
}
