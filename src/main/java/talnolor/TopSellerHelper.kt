package talnolor

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import kotlinx.serialization.decodeFromString

class TopSellerHelper(
    val topSellerRepository: TopSellerRepository,
    val ticketMetaRepository: TicketMetaRepository,
    val productRepository: ProductRepository
) {

    /**
     * Preparation for the top seller computation. Provides the list of ticket meta objects which are candidates for the
     * top seller list: objects without a product and objects whose product isn't currently offered are removed.
     *
     * @param context required to access preference store
     * @return prepared list of [TicketMetaModel]
     */
    suspend fun prepareTicketList(context: Context): MutableList<TicketMetaModel> {
        // Tickets without a product identifier can't be matched against products, so they are
        // dropped before the product lookup.
        val metaModels = ticketMetaRepository.getAll().toMutableList().apply {
            removeAll { it.getProductIdentifier() == null }
        }

        val products = metaModels.mapNotNull { it.getProductIdentifier() }.toCollection(ArrayList())
        val purchasedProductIds = purchasedProductIds(products, context)
        // Only tickets whose product passed the category and validity checks stay; several tickets
        // may share one product.
        metaModels.removeAll { it.getProductIdentifier() !in purchasedProductIds }

        // When the settings store reports disabled, FilterPredicate entries are excluded as well.
        if (shouldRefresh(context)) {
            metaModels.removeAll { it is FilterPredicate }
        }

        return metaModels
    }

    suspend fun purchasedProductIds(products: ArrayList<ProductIdentifier>, context: Context): List<ProductIdentifier> {
        val mobileApiTicketCategories = PreferenceStore.getString2(context, CustomerLanguageKey.CATEGORIES_TREE, "")
        // A missing or empty category tree yields no nodes instead of reaching the JSON parser.
        val treeNodes = if (!mobileApiTicketCategories.isNullOrEmpty()) {
            defaultJson.decodeFromString<List<TreeNode>>(mobileApiTicketCategories).map { it.toTicketModel() }
        } else {
            emptyList()
        }

        // One timestamp is taken so every product's validity is checked against the same instant.
        val endTimeStamp = AppComponent.get(context).timeService().currentTimeMillis()

        // Keeps the products of the category tree which are active and valid at the current time
        return productRepository.getProducts(products).mapNotNull {
            // A missing validFrom or validUntil leaves that side open; both bounds are inclusive.
            it.takeIf { ticket ->
                !ticket.isDisabled() && containsProduct(treeNodes, ticket.getProductIdentifier())
            }?.takeIf { ticket ->
                ticket.getValidFrom()?.let { it.time <= endTimeStamp } ?: true
            }?.takeIf { ticket ->
                ticket.getValidUntil()?.let { it.time >= endTimeStamp } ?: true
            }?.getProductIdentifier()
        }
    }

    /**
     * Checks if top seller refresh is necessary.
     *
     * @param context required to access the app component
     * @return true if refresh should be done otherwise false
     */
    suspend fun shouldRefresh(context: Context) =
        !AppComponent.get(context).settingsStore().load().isEnabled()

    /**
     * Replaces the stored top sellers with the given list.
     *
     * @param topSellerList list of top seller to store
     */
    suspend fun storeTopSellers(topSellerList: ArrayList<ListItemModel>) {
        // Clearing before inserting replaces the stored list instead of merging into it.
        topSellerRepository.clear()
        topSellerRepository.insert(topSellerList)
    }


    /**
     * Converts the prepared ticket meta list to a top seller list using a weight value (1/i) as target weight for the
     * top seller and stores it. In case a top seller occurs multiple times in the list the weight is accumulated.
     *
     * @param context required to prepare the ticket meta list
     */
    suspend fun loadSuggestions(context: Context) {
        val metaList = prepareTicketList(context)
        val backendKey = AppConfig.getCurrentBackend().getKey()
        val descriptionToSuggestionMap = HashMap<String, ListItemModel>()
        val firstWeightHighRate = BigDecimal("1")
        // Weights start at 1/2: the first counted ticket gets 0.5, the second 1/3 = 0.3333333333
        // (10 decimals, HALF_UP).
        var enumerationDenominator = 2

        metaList.mapNotNull { ticketMeta ->
            ticketMeta.findDefaultAction()?.let {
                // Tickets without a default action or label are skipped and don't advance the
                // denominator.
                val topSellerText = it.getLabel() ?: return@mapNotNull null
                val enumerationDenominatorValue = BigDecimal(enumerationDenominator)
                var topSellerWeight: BigDecimal? = null
                val suggestion = ListItemModel(ticketMeta, backendKey, topSellerText).apply {
                    // A repeated label gives the new model the summed weight, e.g. positions 1 and
                    // 3 give 0.5 + 0.25 = 0.75.
                    if (descriptionToSuggestionMap.containsKey(topSellerText)) {
                        descriptionToSuggestionMap[topSellerText].let { duplicatedTopSeller ->
                            topSellerWeight = duplicatedTopSeller?.getWeight()
                                ?.add(
                                    firstWeightHighRate.divide(
                                        enumerationDenominatorValue,
                                        10,
                                        RoundingMode.HALF_UP
                                    )
                                )
                        }
                        descriptionToSuggestionMap.remove(topSellerText)
                    } else {
                        topSellerWeight =
                            firstWeightHighRate.divide(enumerationDenominatorValue, 10, RoundingMode.HALF_UP)
                    }
                    setWeight(topSellerWeight)
                }
                ++enumerationDenominator
                // The label is the key, so only one entry per label survives.
                descriptionToSuggestionMap.set(topSellerText, suggestion)
            }
        }

        // HashMap iteration order is unspecified, so the stored order doesn't follow the weights.
        val topSellerList = ArrayList<ListItemModel>(descriptionToSuggestionMap.size)
        descriptionToSuggestionMap.entries.forEach {
            topSellerList.add(it.value)
        }
        storeTopSellers(topSellerList)
    }
}
