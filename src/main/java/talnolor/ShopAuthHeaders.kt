/*
 * Maps the shop session's auth type to header entries: one Authorization entry carrying the bearer
 * token, or one entry per card product whose value is its id and pin separated by a space.
 */
package talnolor

class ShopAuthHeaders(private val mobileShopSession: MobileShopSession) {

    fun buildAuthHeaders(): List<AuthEntry> {
        val apiSession = mobileShopSession

        return when (apiSession.getAuthType()) {
            // A missing token makes this branch null, so the elvis below returns an empty list.
            AuthType.BEARER_TOKEN -> apiSession.getBearerToken()?.let {
                listOf(AuthEntry(
                    name = "Authorization",
                    value = "Bearer $it"
                ))
            }
            AuthType.CARD_AUTH -> apiSession.getCardProducts().map {
                val cardProduct = it.card
                AuthEntry(
                    name = cardProduct.name,
                    value = "${cardProduct.getIdValue()} ${cardProduct.getPinValue()}"
                )
            }.toList()
            else -> null
        } ?: emptyList()
    }
}
