/*
 * Immutable record holding an id, a format version, a key and a string value.
 */
package talnolor

data class FindAll(
	val id: Long,
	val formatVersion: Long,
	val value_: String,
	val key: String,
)
