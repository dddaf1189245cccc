/*
 * Suspends while the storage repository performs its login.
 */
package talnolor

suspend fun executeLogin(repositoryDispatchers: RepositoryDispatchers) {
    repositoryDispatchers.storageRepository.performLogin()
}
