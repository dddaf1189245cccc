/*
 * A plain immutable holder for a string id and a boolean flag. It is not a data class, so equality
 * is by reference.
 */
package talnolor

class IdAndFlag(val id: String, val flag: Boolean)
