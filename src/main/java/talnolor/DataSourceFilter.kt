package talnolor

internal class DataSourceFilter(private val dataRequestHelper: DataRequestHelper): DataFeeder.Provider {

    /**
     * Only these two provider names count as customer providers; the comparison is exact and
     * case-sensitive.
     */
    override fun isCustomerProvider(provider: String):Boolean {
        return provider == "eos_shop_customer_storage" || provider == "eos_shop_customer_data"
    }

    /**
     * Passes the request straight through; null type, key or callback go on unchanged.
     */
    override fun fetchData(messageType: String?, key: String?, callback: DataFeederRequestCoroutine?): Any? {
        return dataRequestHelper.request(messageType, key, callback)
    }
}
