/*
 * When the new dialog model differs from the queue's current one, calls removeMatching on the
 * queue with that model and invalidates the queue's scope if it has one.
 */
package talnolor

import kotlin.Unit

class UpdateIfChanged(
    private val newValue: MessageDialogModel,
    private val holder: DialogQueue<MessageDialogModel>) : Function0<Unit> {

    override fun invoke() {

        val dialogQueue = holder;

        val current = dialogQueue.current;

        val value = newValue;

        // The inequality check uses equals, so an equal model leaves the queue untouched.
        if (value != current) {

            CollectionsRemoveLast.removeMatching(dialogQueue.queue, MatchingItemPredicate(value))

            val scope = dialogQueue.scope;
            scope?.invalidate()
        }

    }

}
