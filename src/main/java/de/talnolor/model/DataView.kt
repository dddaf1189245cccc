/*
 * Holds one view's identity, display data and position within a group and subgroup; views sort by
 * index alone.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
data class DataView(
    val id: String,
    val index: Int,
    val name: String?,
    val tileUrl: String?,
    private val coordType: Int,
    val groupIndex: Int,
    val subGroupIndex: Int,
    val groupId: String,
    val subGroupId: String
) : Comparable<DataView> {

    override fun compareTo(other: DataView): Int = index - other.index

    /**
     * For example, group 1, subgroup 2 and index 3 give "1,2,3".
     */
    fun toKey(): String = "$groupIndex,$subGroupIndex,$index"

}
