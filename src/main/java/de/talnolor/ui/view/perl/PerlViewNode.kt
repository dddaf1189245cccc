package de.talnolor.ui.view.perl

import de.talnolor.app.MainConfig
import de.talnolor.utils.livedata.multiMapLiveData
import androidx.lifecycle.MediatorLiveData
import talnolor.LineStyle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class PerlViewNode {
    var parent: PerlViewNode? = null
    var child: PerlViewNode? = null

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

    /**
     * The field is cleared before the old child is detached, so the old child's setParent(null)
     * call back into setChild(null) ends at the equality check instead of recursing.
     */
    fun setChild(node: PerlViewNode?) {
        if (child == node) {
            return
        }
        val oldChild = child
        child = null
        oldChild?.setParent(null)
        child = node
        // Linking the new node calls back into setChild(this), which the equality check then
        // stops, keeping both ends of the link consistent.
        node?.setParent(this)
        onChildChanged(oldChild)
    }

    /**
     * This mirrors setChild: the field is cleared before the old parent is unlinked, so the mutual
     * calls stop after one round.
     */
    fun setParent(node: PerlViewNode?) {
        if (parent == node) {
            return
        }
        val oldParent = parent
        parent = null
        oldParent?.setChild(null)
        parent = node
        node?.setChild(this)
        onParentChanged(oldParent)
    }
}
