/*
 * Bundles two GridPoint values with an integer index in read-only fields.
 */
package talnolor

public class IndexedPair(
    @JvmField public val first: GridPoint,
    @JvmField public val second: GridPoint,
    @JvmField public val index: Int
)
