/*
 * Serializable named group of network maps whose private description is read through
 * getDescription.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkMapGroup(
    public val name: String?,
    private var description: String? = null,
    public val maps: List<NetworkMap> = emptyList()
) {
    /**
     * Builds a new group with the given maps and keeps this group's name and description.
     */
    public fun withMaps(
        maps: ArrayList<NetworkMap>
    ): NetworkMapGroup = NetworkMapGroup(
        name = this.name,
        description = this.description,
        maps = maps
    )

    /**
     * Description of this network map group.
     */
    public fun getDescription(): String? = description
}
