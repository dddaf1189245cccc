/*
 * Describes one tab by tag, title, icon and hosted screen; the shorter constructor sets the icon
 * to 0.
 */
package talnolor

class TabEntry(
    @JvmField val tag: String,
    @JvmField val titleResId: Int,
    @JvmField val iconResId: Int,
    @JvmField val fragment: EventHost,
) {
    constructor(tag: String, titleResId: Int, fragment: BaseScreenFragment) : this(tag, titleResId, 0, fragment)
}
