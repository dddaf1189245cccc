/*
 * Keeps a doubly linked chain of PerlViewNode items, reached through firstPerl and linked by
 * parent and child. It lays out each node's start and end percent from the center values of the
 * nodes that stand at stops. insertPerlAfter, addPerl, deletePerl and clear mark the layout stale.
 * update() recomputes the layout only while it is stale, but it always pulls progress from the
 * provider and pushes it to every node. setTimer runs update() on the main thread every 800 ms
 * until unsetTimer. setConnection and setStopSequence empty the chain before feeding the provider
 * new data.
 */
package de.talnolor.utils

import android.os.Handler
import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.model.Connection
import de.talnolor.model.StopSequence
import de.talnolor.ui.view.perl.PerlViewNode
import talnolor.PerlUpdateAction
import kotlin.jvm.internal.Ref

class PerlUpdater {

    companion object {
        /**
         * A null value leaves the node untouched; otherwise start and end get the same value, so
         * the node collapses to a single point on the line.
         */
        fun applyProgress(perl: PerlViewNode, value: Int?) {
            if (null == value)
                return
            perl.startPercent.value = value
            perl.endPercent.value = value
        }
    }

    private val progressProvider: ProgressProvider
    private var progress: Int = 0
    var firstPerl: PerlViewNode? = null
    private val handler: Handler
    private var upToDate: Boolean = false

    init {
        // PERL_USE_SERVER_PROGRESS picks the base ProgressProvider over TimedProgressProvider.
        // Both get the HIDE_STOPS_WITH_NO_TIMES flag.
        progressProvider = if (MainConfig.instance.getBoolean("PERL_USE_SERVER_PROGRESS", false)) {
            ProgressProvider(MainConfig.instance.getBoolean("HIDE_STOPS_WITH_NO_TIMES", false))
        } else {
            TimedProgressProvider(MainConfig.instance.getBoolean("HIDE_STOPS_WITH_NO_TIMES", false))
        }
        upToDate = false
        // The main looper makes every posted update run on the UI thread.
        handler = Handler(Looper.getMainLooper())
    }

    fun clear() {
        progressProvider.clear()
        // Each node is unlinked from both neighbours, from the last one back to the first.
        firstPerl?.getLast()?.forAllPreviousPerlsDo(null) { node ->
            node.child = null
            node.parent = null
        }
        firstPerl = null
        upToDate = false
    }

    /**
     * Only when both neighbours exist is the gap bridged by linking previous to next. Removing the
     * head moves firstPerl to the next node.
     */
    fun deletePerl(perlViewModel: PerlViewNode) {
        val previous = perlViewModel.parent
        val next = perlViewModel.child
        perlViewModel.child = null
        perlViewModel.parent = null
        if (null != previous && null != next) {
            previous.child = next
        }
        if (firstPerl == perlViewModel) {
            firstPerl = next
        }
        upToDate = false
    }

    fun disableRecoloring() {
        // The zero value lasts only until the next update(), which reads progress from the
        // provider again.
        progress = 0
        firstPerl?.forAllPerlsDo(::recolor)
    }

    fun setConnection(connection: Connection) {
        clear()
        progressProvider.addConnection(connection)
    }

    fun setStopSequence(stopSequence: StopSequence) {
        clear()
        progressProvider.addSection(stopSequence, true)
    }

    fun setTimer() {
        // Runs the first update at once; updateAndScheduleNext then reposts itself.
        handler.post(this::updateAndScheduleNext)
    }

    fun unsetTimer() {
        // A null token removes every pending callback on this handler, which stops the 800 ms
        // loop.
        handler.removeCallbacksAndMessages(null)
    }

    fun update() {
        if (!upToDate) {
            // Rewinds to the head in case nodes were inserted before the old first node.
            firstPerl = firstPerl?.getFirst()
            if (null != firstPerl) {
                var firstSectionStart: PerlViewNode? = null
                var lastSectionEnd: PerlViewNode? = null
                var sectionEnd = firstPerl

                while (true) {
                    // The section start is the first stop node at or after the previous section
                    // end. If no node is at a stop, this gives the last node.
                    val sectionStart: PerlViewNode = sectionEnd!!.findFirstOrGetLast(::isAtStop)
                    // The end is the next stop after the start, or the chain's last node if no
                    // stop follows. It is null only when the start is the last node, which ends
                    // the loop.
                    sectionEnd = if (sectionStart.child != null) sectionStart.child!!.findFirstOrGetLast(::isAtStop) else null

                    if (sectionEnd == null) {
                        break
                    }
                    if (firstSectionStart == null) {
                        firstSectionStart = sectionStart
                    }
                    val startValue = (sectionStart.centerValueAlias.value ?: 0) - 0
                    val valueRange = (sectionEnd.centerValueAlias.value ?: 0) - (startValue + 0)
                    val countRef = Ref.IntRef()
                    // Counts the nodes from sectionStart up to and including the node just before
                    // sectionEnd. The count is at least 1, so doubledCount is never zero.
                    sectionStart.forAllNextPerlsDo(sectionEnd.parent) { countRef.element += 1 }
                    val doubledCount = countRef.element * 2
                    val positionRef = Ref.IntRef()
                    countRef.element = 0
                    sectionStart.forAllNextPerlsDo(sectionEnd.parent) { node ->
                        // The k-th node spans the slot around startValue + k * range / count; the
                        // section start keeps the start it got as the end of the section before.
                        if (node != sectionStart) {
                            node.startPercent.value = positionRef.element
                        }
                        // Example: start center 10, end center 50 and count 2 give range 40 and
                        // doubledCount 4. Node 0 ends at 10+1*40/4=20, and node 1 spans 20 to
                        // 10+3*40/4=40.
                        positionRef.element = startValue + (((countRef.element * 2) + 1) * valueRange) / doubledCount
                        node.endPercent.value = positionRef.element
                        countRef.element += 1
                    }
                    sectionEnd.startPercent.value = positionRef.element
                    val count = countRef.element
                    // Continuing the example, sectionEnd spans 40 to 10+5*40/4=60. The 60 is
                    // provisional: the next section rewrites this node's end as its own start, and
                    // after the loop the last section end is set to its center.
                    positionRef.element = startValue + (((count * 2) + 1) * valueRange) / doubledCount
                    sectionEnd.endPercent.value = positionRef.element
                    lastSectionEnd = sectionEnd
                }
                if (null != firstSectionStart) {
                    // A missing center value becomes -1. The section start begins exactly at its
                    // center, and every node before it is handed PerlUpdateAction with that value.
                    val firstValue = firstSectionStart.centerValueAlias.value ?: -1
                    firstSectionStart.startPercent.value = firstValue
                    val previous = firstSectionStart.parent
                    previous?.forAllPreviousPerlsDo(null, PerlUpdateAction(this, firstValue))
                }
                if (null != lastSectionEnd) {
                    val lastValue = lastSectionEnd.centerValueAlias.value ?: -1
                    lastSectionEnd.endPercent.value = lastValue
                    val next = lastSectionEnd.child
                    // Nodes after the last section end all collapse to that end's center value.
                    next?.forAllNextPerlsDo(null) { applyProgress(it, lastValue) }
                }
            }
            upToDate = true
        }
        // This step runs even when the layout was already up to date, so progress keeps advancing
        // with each timer tick.
        progressProvider.update()
        progress = progressProvider.getProgress()
        firstPerl?.forAllPerlsDo(::recolor)
    }

    /** Whether the node stands at a stop of a section, so that it bounds a stretch of the line. */
    private fun isAtStop(node: PerlViewNode): Boolean = (node.position.value ?: -1) >= 0

    /** Gives the node the current progress, from which it colours the part of the line already passed. */
    private fun recolor(node: PerlViewNode) {
        node.zeroPercent.value = progress
    }

    fun updateAndScheduleNext() {
        update()
        handler.postDelayed(this::updateAndScheduleNext, 800L)
    }

    @JvmOverloads
    fun addPerl(perlViewModel: PerlViewNode, sectionIndex: Int = -1, stopIndex: Int = -1) {
        // With previousPerl null, no node matches, so insertPerlAfter anchors at the last node and
        // the new node is appended.
        insertPerlAfter(perlViewModel, null, sectionIndex, stopIndex)
    }

    @JvmOverloads
    fun insertPerlAfter(perlViewModel: PerlViewNode, previousPerl: PerlViewNode?, sectionIndex: Int = -1, stopIndex: Int = -1) {
        // Finds the first node equal to previousPerl. If none matches, the anchor is the chain's
        // last node; it is null only when the chain is empty.
        val anchor = firstPerl?.findFirstOrGetLast { it == previousPerl }

        val nextPerl = anchor?.child
        if (nextPerl != null) {
            perlViewModel.child = nextPerl
        }
        // On an empty chain the new node becomes the head, and no links are set.
        if (firstPerl == null) {
            firstPerl = perlViewModel
        }
        if (anchor != null) {
            anchor.child = perlViewModel
        }
        // The default -1 indices are passed to the provider unchanged.
        val percent = progressProvider.getIndexInSection(sectionIndex, stopIndex)
        perlViewModel.centerPercent.value = percent

        upToDate = false
        // Gives the node the current progress at once instead of waiting for the next update().
        perlViewModel.zeroPercent.value = progress

        // A node with a non-negative center collapses onto it. Otherwise it takes the parent's end
        // value, or, when there is no parent, the child's start value, until update() lays it out
        // properly.
        if ((perlViewModel.centerValueAlias.value ?: -1) >= 0) {
            applyProgress(perlViewModel, perlViewModel.centerValueAlias.value)
        } else {
            perlViewModel.parent?.let {
                applyProgress(perlViewModel, it.endValueAlias?.value)
            } ?: perlViewModel.child?.let {
                applyProgress(perlViewModel, it.startValueAlias?.value)
            }

        }
    }
}
