/*
 * Toolbar item for a padding direction; equality and hash use only padding, so items with the same
 * direction compare equal.
 */
package talnolor

class PaddingKey(@JvmField val padding: MapDirection) : ToolbarItemBase<ToolbarItemTarget>(
    ToolbarKinds.isoParser,
    if (padding == MapDirection.ZERO) 2 else 1,
    if (padding == MapDirection.SPACE) 2 else null
) {
    override fun equals(other: Any?): Boolean = other is PaddingKey && padding == other.padding
    override fun hashCode(): Int = padding.hashCode()
}
