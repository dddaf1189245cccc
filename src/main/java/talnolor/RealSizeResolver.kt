/*
 * A size provider that always returns the fixed size it was built with.
 */
package talnolor

internal data class RealSizeResolver(val size: Size) : SizeProvider {

    override suspend fun resolveSize(): Size {
        return size
    }
}
