/*
 * Visits one entry by setting both shared boolean refs to true and then handing the entry, with
 * the fixed flag and callback, to the handler. Whoever holds the refs can afterwards tell whether
 * any entry was visited.
 */
package talnolor

import kotlin.jvm.internal.Ref

class EntryVisitor(
    private val changedFirst: Ref.BooleanRef,
    private val changedSecond: Ref.BooleanRef,
    private val handler: EntryHandler,
    private val flag: Boolean,
    private val callback: EntryCallback
) : (VisitedEntry) -> Unit {
    override fun invoke(entry: VisitedEntry) {
        changedFirst.element = true
        changedSecond.element = true
        handler.handleEntry(entry, flag, callback)
    }
}
