/*
 * Picks, for a country, a product candidate whose field ids all resolve to matched products, and
 * reports whether a ticket security provider is needed. findMatchingProducts loads candidates from
 * productRepository and tries findProductForTicket once per id. A candidate wins only when every
 * id fits. needsTicketSecurityProvider runs the setup use case before answering true.
 */
package talnolor

class ProductSecurityResolver(
    val productRepository: ProductRepository, private val setupTicketSecurityProviderUseCase: SetupTicketSecurityProviderUseCase) {
    suspend fun needsTicketSecurityProvider(model: ActionModel) =
        if (model.requiresTicket() && !model.hasTicket()) {
            setupTicketSecurityProviderUseCase.execute()
            true
        } else false

    suspend fun findMatchingProducts(countryId: String, fieldIds: ArrayList<String>): MatchingResult {
        val noMatches = emptyList<MatchedProduct>()
        val matches = ArrayList<MatchedProduct>()
        val candidates = productRepository.findProducts(countryId)
        if (candidates.isEmpty()) return MatchingResult(null, noMatches, false)

        candidates.forEach { candidate ->
            matches.clear()
            if (fieldIds.isEmpty()) return MatchingResult(candidate, noMatches, needsTicketSecurityProvider(candidate))
            for (fieldId in fieldIds) {
                val fit = findProductForTicket(candidate, fieldId)
                if (fit != null) matches.add(fit)
                else if (AppConfig.getCurrentBackend().allowsPartialFieldMatch()) {
                    // Retry without the field that has no matching product
                    matches.clear()
                    // Example: ids [a, b] with no fit for b restart the whole search with [a].
                    // Each restart drops one id, so an empty list ends with the first candidate.
                    return findMatchingProducts(countryId, ArrayList(fieldIds).apply {
                        remove(fieldId)
                    })
                }
                else break
            }
            if (matches.size == fieldIds.size) return MatchingResult(candidate, matches, needsTicketSecurityProvider(candidate))
        }
        return MatchingResult(null, noMatches, false)
    }

    suspend fun findProductForTicket(model: ActionModel, countryId: String): MatchedProduct? {
        val candidates = productRepository.findProducts(countryId)
        if (candidates.isNotEmpty()) {
            val fields = model.getFieldModels()
            for (candidate in candidates) {
                for (field in fields) {
                    // Returns the first field whose items contain a candidate's identifier,
                    // scanning candidates in repository order.
                    if (candidate.getProductIdentifier() in field.items) return MatchedProduct(field, candidate)
                }
            }
        }
        return null
    }
}
