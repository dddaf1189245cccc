/*
 * Holds one product's catalogue data as an immutable value: names, descriptions, sale-date bounds,
 * flags and price text, with no behaviour of its own.
 */
package de.rendavia.mticket.model.product

/**
 * Being a data class, equality, hashing and copy use every constructor property; nullable ones may
 * be left absent, the others must always be given.
 */
data class BaseProductEntity(
    val productIdentifier: String,
    val ticketName: String,
    val ticketMatchingName: String,
    val ticketDescription: String,
    val ticketDescriptionHtml: String?,
    val saleDateFrom: Long?,
    val saleDateTo: Long?,
    val anonymous: Boolean,
    val unsaleable: Boolean,
    val instantValidityHint: String?,
    val divergentPriceHint: String?,
    val purchasableViaTimetable: Boolean,
    val externalId: String?,
    val storableAsFavorite: Boolean,
    val processChangeRelation: String?,
    val needsAuthentication: Boolean,
    val semesterType: Int,
    val startingPrice: String?,
    val currency: String,
    val blocks: String,
    val nextAction: String,
    val ticketSecurityEnabled: Boolean,
    val ticketSecurityFallback: Boolean
)
