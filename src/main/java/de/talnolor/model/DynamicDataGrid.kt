/*
 * Holds a serializable grid of nullable strings tagged with a type and optional title. The
 * secondary constructor builds a rows × entryCount grid filled with null. Reads and writes outside
 * the bounds are ignored, with getEntry returning null. Equality and hashing compare type, title
 * and all cells deeply.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
class DynamicDataGrid(
    val type: String,
    val title: String?,
    private val entries: Array<Array<String?>>
) {

    constructor(
        type: String,
        title: String?,
        rows: Int,
        entryCount: Int
    ) : this(type, title, Array(rows, { arrayOfNulls<String>(entryCount) }))

    val rowCount: Int
        get() = entries.size

    /**
     * Gives the first row's length only, or 0 when there are no rows. Rows passed to the primary
     * constructor may differ in length.
     */
    val entryCount: Int
        get() = entries.firstOrNull()?.size ?: 0

    fun getEntry(row: Int, column: Int): String? {
        if ((row < 0) || (entries.size <= row))
            return null
        else if ((column < 0) || (entries[row].size <= column))
            return null
        else
            return entries[row][column]
    }

    fun setEntry(row: Int, column: Int, value: String?) {
        if ((row < 0) || (entries.size <= row))
            return
        else if ((column < 0) || (entries[row].size <= column))
            return  
        else
            entries[row][column] = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DynamicDataGrid) return false

        if (type != other.type)
            return false

        if (title != other.title)
            return false

        if (!entries.contentDeepEquals(other.entries))
            return false

        return true
    }

    override fun hashCode() : Int {
        // Computes (type hash · 31 + title hash) · 31 + deep content hash, where a null title adds
        // 0.
        var result = type.hashCode() * 31

        result = (result + (title?.hashCode() ?: 0)) * 31

        result += entries.contentDeepHashCode()

        return result
    }
}
