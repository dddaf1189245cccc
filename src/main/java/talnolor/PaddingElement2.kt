/*
 * Equality and hash depend only on padding, which is fixed at MapDirection.ZERO, so any two
 * instances compare equal.
 */
package talnolor

class PaddingElement2 : KeyedElement<IntFlagAccessor>(ElementKeys.intFlag, 2, null)
{
    val padding: MapDirection = MapDirection.ZERO

    override fun equals(other: Any?): Boolean
    {
        if (other !is PaddingElement2)
        {
            return false
        }

        return padding == other.padding
    }

    override fun hashCode(): Int
    {
        return padding.hashCode()
    }
}
