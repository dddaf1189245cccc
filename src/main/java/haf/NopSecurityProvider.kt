/*
 * Pass-through security provider: fetch returns the raw code unchanged as a successful
 * single-value stream, and clear does nothing.
 */
package haf

object NopSecurityProvider : SecurityProviderRegistry, SecurityProvider2 {

    override fun fetch(key: SecurityKey, aztecCode: AztecCode2.Raw): DataStream<Resource<AztecCode2>> {
        return SingleValueStream(Resource.Success(aztecCode))
    }

    override fun clear() {

    }

    override suspend fun verify(key: SecurityKey) : NopSecurityProvider {
        // Any key other than Nop throws IllegalArgumentException.
        require(key is SecurityKey.Nop) { "Expected key Nop, but got $key." }
        return this
    }
}
