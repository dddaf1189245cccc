/*
 * The body of a composable section that shows up to two message groups, presenter messages and
 * other messages. Each group has its own flag and is read from its own state. MessageBoxGroup
 * draws each group with click handlers that are method references on the captured fragment. These
 * handlers are kept in remembered slots and rebuilt only when the fragment instance changes or a
 * slot is still empty. The whole body is skipped when the scope is unchanged and the composer
 * allows skipping.
 */
package talnolor

import de.talnolor.messages.MessagePresenter
import de.talnolor.model.ExternalContent
import de.talnolor.utils.MessageBoxGroup
import de.talnolor.utils.handleExternalContentClick
import de.talnolor.utils.handleMessageClick

class MessageSectionLvl3(
    private val showPresenterMessages: Boolean,
    private val presenter: ConnectionOverviewFragment,
    private val showOtherMessages: Boolean,
    private val messages: MutableState,
    private val otherMessages: MutableState
) : TriFunction<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as SectionScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Bits 2 and 4 of changed hold the scope's change state. When both are zero, the state is
        // worked out here: 4 if the scope changed, 2 if not.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The mask 19 keeps the bits 1, 2 and 16, and only 18 skips. Example: changed 16 with an
        // unchanged scope gives dirty 18, which skips. A changed scope gives 20, masked to 16,
        // which recomposes.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-596160337)
            // Composer.Empty marks a slot where nothing has been remembered yet, so the first
            // composition always stores fresh references.
            val empty = Composer.Empty
            if (showPresenterMessages) {
                val value = messages.value as List<*>
                composer.startReplaceGroup(5004770)
                val presenterChanged = composer.changedInstance(presenter)
                // Remembered values are read back in slot order. So these two groups and their
                // order must stay the same across compositions, or a handler would be read from
                // the wrong slot.
                var onMessageClick = composer.rememberedValue()
                if (presenterChanged || onMessageClick === empty) {
                    val reference = presenter::handleMessageClick
                    composer.updateRememberedValue(reference)
                    onMessageClick = reference
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val presenterChangedForContent = composer.changedInstance(presenter)
                var onExternalContentClick = composer.rememberedValue()
                if (presenterChangedForContent || onExternalContentClick === empty) {
                    val reference: (ExternalContent) -> Unit = presenter::handleExternalContentClick
                    composer.updateRememberedValue(reference)
                    onExternalContentClick = reference
                }
                composer.endReplaceGroup()
                // Only the scope bits of dirty are passed on.
                MessageBoxGroup(
                    scope,
                    value,
                    onMessageClick as (MessagePresenter) -> Unit,
                    onExternalContentClick as (ExternalContent) -> Unit,
                    composer,
                    dirty and 14
                )
            }
            // This closes the group opened before the presenter block, so the other-messages block
            // is emitted outside it.
            composer.endReplaceGroup()
            if (showOtherMessages) {
                val value = otherMessages.value as List<*>
                composer.startReplaceGroup(5004770)
                val presenterChanged = composer.changedInstance(presenter)
                var onMessageClick = composer.rememberedValue()
                if (presenterChanged || onMessageClick === empty) {
                    val reference = presenter::handleMessageClick
                    composer.updateRememberedValue(reference)
                    onMessageClick = reference
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val presenterChangedForContent = composer.changedInstance(presenter)
                var onExternalContentClick = composer.rememberedValue()
                if (presenterChangedForContent || onExternalContentClick === empty) {
                    val reference: (ExternalContent) -> Unit = presenter::handleExternalContentClick
                    composer.updateRememberedValue(reference)
                    onExternalContentClick = reference
                }
                composer.endReplaceGroup()
                MessageBoxGroup(
                    scope,
                    value,
                    onMessageClick as (MessagePresenter) -> Unit,
                    onExternalContentClick as (ExternalContent) -> Unit,
                    composer,
                    dirty and 14
                )
            }
        }
        return Unit
    }
}
