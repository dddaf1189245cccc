/*
 * Describes a transit product as decoded from JSON. Every property has a default, so absent keys
 * decode to empty values, and the short keys in JsonNames are accepted as alternative names. The
 * class bit mask is read by ProductMaskSerializer into BitFlags.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ProductMaskSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Operator and messages are contextual, so the Json instance's serializers module must supply
 * their serializers.
 */
@Serializable
data class Product(
        val name: String = "",
        val id: String? = null,
        @JsonNames("style")
        val icon: Icon = Icon(),
        val lineId: String? = null,
        @JsonNames("line")
        val lineNumber: String? = null,
        @JsonNames("nr")
        val journeyNumber: String? = null,
        @JsonNames("cat")
        val category: String? = null,
        @JsonNames("catL")
        val categoryLong: String? = null,
        @JsonNames("cls")
        @Serializable(with = ProductMaskSerializer::class)
        val productClass: BitFlags = BitFlags.ZERO,
        @JsonNames("op")
        @Contextual
        val operator: Operator? = null,
        @JsonNames("stats")
        val statistics: Statistics? = null,
        @Contextual
        val messages: List<Message> = emptyList(),
        val himMessageIds: List<String> = emptyList(),
) : ConnectionListProvider
{
    // The messages of the product are the connections it lists.
    override fun getConnections(): List<Message> = messages

    // Only the name is printed, so an undecorated default product prints as an empty string.
    override fun toString(): String = name
}
