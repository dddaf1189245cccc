/*
 * Bridge data provider that accepts only the two EoS shop customer provider ids and forwards their
 * requests to the EoS bridge.
 */
package talnolor

internal class DataSourceFilter(private val dataRequestHelper: EosWebBridge): BridgeDataProvider.Provider {

    /**
     * Exact, case-sensitive match against the two ids.
     */
    override fun canHandle(providerId: String):Boolean {
        return providerId == "eos_shop_customer_storage" || providerId == "eos_shop_customer_data"
    }

    /**
     * Passes the request straight through to the EoS bridge.
     */
    override suspend fun request(providerId: String, requestUrl: String): ProviderResult? {
        // A null reply from the bridge stays null through this nullable cast.
        return dataRequestHelper.handleEosRequest(providerId, requestUrl) as ProviderResult?
    }
}
