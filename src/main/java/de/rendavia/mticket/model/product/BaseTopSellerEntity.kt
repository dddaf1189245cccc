/*
 * Carries one top-seller entry as an immutable value, in which only description may be null.
 */
package de.rendavia.mticket.model.product

data class BaseTopSellerEntity(
    val id: Int,
    val name: String,
    val productIdentifier: String,
    val description: String?,
    val parameter: String,
    val parameterHash: String,
    val weight: String,
    val nextActionType: String,
    val nextAction: String
)
