/*
 * Plain holder for a value found by key, with its id and format version.
 */
package talnolor

data class FindByKey(
    val id: Long,
    val formatVersion: Long,
    val value_: String,
    val key: String,
)
