/*
 * Awaits the server product list and resolves it for the group type, or returns null when the list
 * is null.
 */
package talnolor

suspend fun serverProductFilter(groupType: ProductFilterResolver.GroupType): Map<String, Boolean>? {
    val products = AppContainer.getInstance().productConfig.serverProducts.awaitList()
    return products?.let { ProductFilterResolver.groupResolve(it, groupType) }
}
