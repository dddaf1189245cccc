package de.talnolor.ui.view.perl

import de.talnolor.app.MainConfig
import de.talnolor.utils.livedata.multiMapLiveData
import androidx.lifecycle.MediatorLiveData
import talnolor.LineStyle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class PerlViewNode {
    /**
     * The node before this one. Setting it links both ends: the old parent loses this child and
     * the new parent takes it.
     */
    var parent: PerlViewNode? = null
        set(node) {
            if (field == node) {
                return
            }
            val oldParent = field
            // The field is cleared before the old parent is unlinked, so the mutual calls stop
            // after one round.
            field = null
            oldParent?.child = null
            field = node
            node?.child = this
            onParentChanged(oldParent)
        }

    /**
     * The node after this one. Setting it links both ends, like [parent].
     */
    var child: PerlViewNode? = null
        set(node) {
            if (field == node) {
                return
            }
            val oldChild = field
            // The field is cleared before the old child is detached, so the old child's parent
            // = null call back into this setter ends at the equality check instead of recursing.
            field = null
            oldChild?.parent = null
            field = node
            // Linking the new node calls back into this setter, which the equality check then
            // stops, keeping both ends of the link consistent.
            node?.parent = this
            onChildChanged(oldChild)
        }

    val startPercent = MutableLiveData(0)
    val endPercent = MutableLiveData(100)
    val centerPercent = MutableLiveData(50)
    val zeroPercent = MutableLiveData(0)

    val primaryState = MediatorLiveData(LineStyle.NONE)
    val secondaryState = MediatorLiveData(LineStyle.NONE)
    val markerStyleState: MutableLiveData<PerlView.MarkerStyle> = MutableLiveData(PerlView.MarkerStyle.NONE)

    val firstValue = MediatorLiveData(0)
    val secondValue = MediatorLiveData(0)
    val thirdValue = MediatorLiveData(0)
    val offsetValue = MutableLiveData(0)
    val defaultSize = MutableLiveData(888)

    // Single color unless the configured perl mode is MULTICOLOR
    val singleColorMode = MainConfig.instance.let { config ->
        val mode = when {
            "SINGLECOLOR" == config.getString("PERL_MODE") -> MainConfig.PerlMode.SINGLECOLOR
            "MULTICOLOR" == config.getString("PERL_MODE") -> MainConfig.PerlMode.MULTICOLOR
            else -> MainConfig.PerlMode.SINGLECOLOR
        }
        mode == MainConfig.PerlMode.SINGLECOLOR
    }

    val extraValue = MutableLiveData(0)

    // Same instances as the fields above
    val startValueAlias = startPercent
    val endValueAlias = endPercent
    val centerValueAlias = centerPercent
    val zeroValueAlias = zeroPercent

    val primaryStateAlias = primaryState
    val secondaryStateAlias = secondaryState
    val markerStyleAlias = markerStyleState

    /**
     * Each combined value is the value plus offsetValue, for example 30 plus an offset of 5 gives
     * 35; a null source fails at the !! operator.
     */
    val firstCombined: LiveData<Int> = firstValue.multiMapLiveData(offsetValue, { f, o -> f!!.plus(o!!) })
    val secondCombined: LiveData<Int> = secondValue.multiMapLiveData(offsetValue, { f, o -> f!!.plus(o!!) })
    val thirdCombined: LiveData<Int> = thirdValue.multiMapLiveData(offsetValue, { f, o -> f!!.plus(o!!) })
    val sizeLive: MutableLiveData<Int> = defaultSize
    val extraLive: MutableLiveData<Int> = extraValue

    abstract fun update()

    open fun onChildChanged(b: PerlViewNode?) {}

    open fun onParentChanged(b: PerlViewNode?) {}

    /** The node's position in the progress of its journey; negative for a node outside any section. */
    val position: LiveData<Int>
        get() = centerPercent

    /** The first node of the chain this node belongs to. */
    fun getFirst(): PerlViewNode {
        var node = this
        while (true) {
            node = node.parent ?: return node
        }
    }

    /** The last node of the chain this node belongs to. */
    fun getLast(): PerlViewNode {
        var node = this
        while (true) {
            node = node.child ?: return node
        }
    }

    /**
     * The first node from this one on (this one included) that [predicate] accepts, or the last
     * node of the chain when none does.
     */
    fun findFirstOrGetLast(predicate: (PerlViewNode) -> Boolean): PerlViewNode {
        var node = this
        while (!predicate(node)) {
            node = node.child ?: return node
        }
        return node
    }

    /**
     * Runs [action] on this node and each following one, up to and including [end], or to the
     * end of the chain when [end] is null or not reached. The next node is read before [action]
     * runs, so the action may unlink the node.
     */
    fun forAllNextPerlsDo(end: PerlViewNode?, action: (PerlViewNode) -> Unit) {
        var node: PerlViewNode? = this
        while (node != null) {
            val next = node.child
            action(node)
            if (node == end) {
                return
            }
            node = next
        }
    }

    /**
     * Runs [action] on this node and each preceding one, back to and including [end], or to the
     * start of the chain when [end] is null or not reached.
     */
    fun forAllPreviousPerlsDo(end: PerlViewNode?, action: (PerlViewNode) -> Unit) {
        var node: PerlViewNode? = this
        while (node != null) {
            val previous = node.parent
            action(node)
            if (node == end) {
                return
            }
            node = previous
        }
    }

    /** Runs [action] on every node of the chain, from the first to the last. */
    fun forAllPerlsDo(action: (PerlViewNode) -> Unit) {
        getFirst().forAllNextPerlsDo(null, action)
    }
}
