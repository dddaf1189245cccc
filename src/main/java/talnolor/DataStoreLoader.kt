package talnolor

class DataStoreLoader(config: HciConfiguration) : HciServiceClient(config) {

    suspend fun readString(str: String): String? {
        val dataStoreLoadRequest = DataStoreLoadRequest(str)
        // Returns null when the payload is not a DataStoreLoadResult.
        return (callSingleMethod(dataStoreLoadRequest, DefaultProviders.DATA_STORE_LOAD).result as? DataStoreLoadResult)?.url
    }
}
