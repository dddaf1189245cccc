package talnolor

class TabEntry(
    @JvmField val tag: String,
    @JvmField val titleResId: Int,
    @JvmField val iconResId: Int,
    @JvmField val talnolorView: TalnolorView,
) {
    /**
     * Builds a tab with icon id 0.
     */
    constructor(tag: String, titleResId: Int, talnolorView: BaseScreenFragment) : this(tag, titleResId, 0, talnolorView)
}
