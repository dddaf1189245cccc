/*
 * A modifier node that publishes a lazy list's semantics: the list helper, the scroll-axis range
 * for its orientation, a scroll-extent action and list info, plus a scroll-to-index action only
 * when reverseScrolling is set. initScrollCallbacks builds the range and that action and runs in
 * init. reverseScrolling is read only there, so a change to it takes effect only after
 * initScrollCallbacks runs again.
 */
package talnolor

import androidx.compose.ui.Modifier

class LazyListSemanticsNode(
    var itemProvider: () -> ItemProvider3,
    var scrollState: LazyListScrollState,
    var orientation: Orientation,
    var reverseScrolling: Boolean
) : Modifier.Node(), PointerInputHandler2 {

    private lateinit var scrollAxisRange: ScrollAxisRange
    private var scrollToIndex: ((Int) -> Boolean)? = null

    private val semanticsNode = LazyListSemanticsHelper(this)

    init {
        // Set up the scroll axis range and the scroll-to-index action
        initScrollCallbacks()
    }

    /**
     * Returns false, so updating this node does not invalidate it automatically.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    fun initScrollCallbacks() {
        scrollAxisRange = ScrollAxisRange(
            value = { scrollState.scrollValue() },
            maxValue = { scrollState.maxScrollValue() }
        )

        // An index outside [0, itemCount), such as 5 in a list of 5 items, throws
        // IllegalArgumentException. Otherwise it launches CachedSemanticsUpdate on the node's
        // scope and returns true at once, without waiting for the scroll.
        val scrollToIndexAction: ((Int) -> Boolean)? = { index: Int ->
            val node = this@LazyListSemanticsNode
            val provider = node.itemProvider.invoke()
            require(index in 0 until provider.itemCount) {
                "Can't scroll to index $index, it is out of " +
                    "bounds [0, ${provider.itemCount})"
            }
            CoroutineLauncher.launch(node.coroutineScope, null, null, CachedSemanticsUpdate(node, index), 3)
            true
        }

        scrollToIndex = if (reverseScrolling) scrollToIndexAction else null
    }

    override fun onPointerEvent(scope: SemanticsScope) {
        with(scope) {
            SemanticsHelper.initScope(scope)

            this.put(SemanticsKeys.listHelper, semanticsNode)

            if (orientation == Orientation.Vertical) {
                SemanticsHelper.setVerticalRange(scope, scrollAxisRange)
            } else {
                SemanticsHelper.setHorizontalRange(scope, scrollAxisRange)
            }

            val action = scrollToIndex
            if (action != null) {
                this.put(SemanticsActions.scrollToIndex, SemanticsValueHolder(null, action))
            }

            // Read each time the action runs: a viewport of 1000 with padding of 100 gives 900f.
            val scrollExtent = { (scrollState.viewportSize() - scrollState.paddingSize()).toFloat() }
            this.put(SemanticsActions.scrollExtent, SemanticsValueHolder(null, FloatListAdder(scrollExtent)))
            SemanticsHelper.setListInfo(scope, scrollState.listInfo())
        }
    }
}
