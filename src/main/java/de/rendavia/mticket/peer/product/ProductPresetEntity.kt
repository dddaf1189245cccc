package de.rendavia.mticket.peer.product

/**
 * The identifier is a product or template identifier. The cart product is the current product
 * preselection that is stored for it.
 */
data class ProductPresetEntity(val identifier: String, val cartProduct: String)
