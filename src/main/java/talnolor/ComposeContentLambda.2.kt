/*
 * Composes one item by its flat index: finds the interval holding that index, turns the index into
 * a position inside that interval and calls the interval's content with it; otherwise the group is
 * skipped.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    private val provider: ItemProvider,
    private val index: Int,
) : Lambda<Unit>(2), TwoArgFunction<GroupComposer, Int, Unit> {

    override fun invoke(composer: GroupComposer, changed: Int) {
        if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
            val interval = provider.registry.intervals.rangeAt(index)
            // position of the item inside its interval
            val localIndex = index - interval.startIndex
            // The cast throws if the interval's observer is not an ItemContent.
            val itemContent = interval.observer as ItemContent
            itemContent.content.invoke(ItemScope, localIndex, composer, 0)
        } else {
            composer.skipGroup()
        }
    }
}
