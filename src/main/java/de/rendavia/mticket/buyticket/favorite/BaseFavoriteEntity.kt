/*
 * Immutable record of one saved favorite: a numeric id and a name, a product identifier, and
 * optional product and next-action strings.
 */
package de.rendavia.mticket.buyticket.favorite

data class BaseFavoriteEntity constructor(
    val id: Int,
    val favoriteName: String,
    val productIdentifier: String,
    val productRef: String?,
    val productPath: String?,
    val favoriteFieldSummary: String?,
    val nextActionType: String?,
    val nextAction: String?
)
