/*
 * Serializable filter holding an id and its product options; toString prints the id, then the
 * options comma-separated in brackets.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductFilter(
        val id: String,
        val options: List<ProductEntry>
) {
    override fun toString() = """$id: [${options.joinToString { it.toString() }}]"""
}
