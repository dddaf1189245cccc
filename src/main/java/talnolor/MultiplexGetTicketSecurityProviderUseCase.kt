/*
 * Routes ticket security requests to a use case chosen by the key's runtime class. Both methods
 * look up the same map, but they handle a missing binding differently.
 */
package talnolor

import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class MultiplexGetTicketSecurityProviderUseCase(private val useCases: Map<Class<*>, Provider<GetTicketSecurityProviderUseCase>>) : GetTicketSecurityProviderUseCase, SecurityDataSource {
    override suspend fun fetchSecurityData(key: SecurityKey): TicketSecurityProvider {
        // The lookup uses the key's exact class, so an unbound class fails here with an
        // IllegalArgumentException carrying this message.
        val provider = requireNotNull(useCases[key.javaClass]) { "No provider bound for $key" }
        return provider.get().fetchSecurityData(key)
    }

    override fun getSecuredEntitlementData(key: SecurityKey, aztecCode: AztecCode.Raw): Flow<Resource<AztecCode>> {
        return flow {
            // The lookup runs only when the flow is collected. A missing provider is emitted as an
            // error resource instead of being thrown.
            val useCase = useCases[key.javaClass]?.get()
            if (useCase == null) {
                val ex = IllegalArgumentException("Security provider $key not found")
                emit(Resource.error(ex, null))
                return@flow
            }
            emitAll(useCase.fetchSecurityData(key).getSecuredEntitlementData(key, aztecCode))
        }
    }
}
