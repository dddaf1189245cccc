/*
 * Holds a customer storage repository and coroutine scope wrapper; the dispatchers argument is not
 * stored.
 */
package talnolor

class StorageScope(
    coDispatchers: CoDispatchers,
    val storageRepository: CustomerStorageRepository,
    val scope: CoroutineScopeWrapper,
)
