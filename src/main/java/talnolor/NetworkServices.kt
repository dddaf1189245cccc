/*
 * Builds both network clients at construction, with the encrypted client layered on the plain one
 * through shared configuration and serial format.
 */
package talnolor

class NetworkServices(
    configuration: NetworkConfiguration,
    instantProvider: InstantProvider,
    languageProvider: ContextHolder4,
    authProvider: ShopAuthHeaders,
) {
    val networkApi: ApiClient
    val httpService: EncryptedApiClient

    init {
        // Both clients share the same serialization format instance
        val serialFormat = createSerialFormat(SerialFormatSetup())
        networkApi = ApiClient(configuration, instantProvider, languageProvider, authProvider, serialFormat)
        httpService = EncryptedApiClient(
            configuration = networkApi::getConfiguration,
            client = networkApi::getClient,
            contextHolder = languageProvider,
            serialFormat,
        )
    }
}
