/*
 * Pairs a string payload with an integer count, both fixed at construction.
 */
package talnolor

class ChunkData(
    val data: String,
    val count: Int,
)
