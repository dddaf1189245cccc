package talnolor

class DataStoreLoader(config: HciConfiguration) : HciClient2(config) {

    suspend fun readString(str: String): String? {
        val dataStoreLoadRequest = DataStoreLoadRequest(str)
        // Returns null when the payload is not a DataStoreLoadResult. A result that is not a
        // ResponseFrame throws.
        return ((callSingleMethod(dataStoreLoadRequest, DefaultProviders.DATA_STORE_LOAD) as ResponseFrame).payload() as? DataStoreLoadResult)?.url
    }
}
