/*
 * Pairs a Connection with a Long score; equality covers both fields.
 */
package talnolor

import de.talnolor.model.Connection

data class ScoredConnection(
	val connection: Connection,
	val score: Long
)
