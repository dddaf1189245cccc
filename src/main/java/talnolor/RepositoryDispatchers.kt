package talnolor

/**
 * Holds the storage repository and the coroutine dispatchers.
 */
class RepositoryDispatchers(
    val storageRepository: BaseDao_CoroutineDispatchers,
    val coDispatchers: ComponentProvider,
)
