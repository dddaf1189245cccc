/*
 * Compose section content that draws up to two message box groups, one from the top message list
 * and one from the bottom, each gated by its own flag. Each group gets two click callbacks. Both
 * are function references bound to the presenter and kept in the composer's remembered slots, so
 * recompositions reuse them until the presenter instance changes.
 */
package talnolor

import de.talnolor.utils.MessageBoxGroup

class MessageSectionContent (
    val showTopMessages: Boolean,
    val presenter: ConnectionOverviewFragment,
    val showBottomMessages: Boolean,
    val topMessages: amb<*>,
    val bottomMessages: amb<*>
) : TriFunction<SectionScope, Composer, Int, Unit> {

    public override fun invoke(
        scope: SectionScope,
        composer: Composer,
        intValue: Int
    ) {
        // The bits under mask 6 carry the scope's change state. When the caller left them unset, 4
        // is stored if the scope changed and 2 if it did not.
        val i = if ((intValue and 6) == 0) {
            intValue or (if (composer.changed(scope)) 4 else 2)
        } else {
            intValue
        }
        // Skips only when bit 0 is clear and bits 1 and 4 are set. Example: intValue 16 with an
        // unchanged scope gives 18, and 18 and 0x13 is 18, so the body is skipped while
        // composer.skipping holds. A changed scope gives 20, and 20 and 0x13 is 16, so the
        // messages are drawn again.
        if ((i and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.L(155889200)
            val empty = Composer.Empty
            if (this.showTopMessages) {
                // The cast throws ClassCastException if the held value is not a List.
                val topMessages = this.topMessages.value as List<*>
                composer.L(5004770)
                val presenterChanged = composer.changedInstance(this.presenter)
                var messageClick = composer.rememberedValue()
                // The reference is rebuilt only when the presenter instance changed or nothing is
                // stored yet, meaning the slot still holds Composer.Empty. Otherwise the
                // remembered reference is reused. Class.forName throws if the named class cannot
                // be loaded.
                if (presenterChanged || messageClick == empty) {
                    val reference = MessageClickReference(1, this.presenter, Class.forName("de.talnolor.utils.MessagePresenterUtilsKt"), "handleMessageClick", "handleMessageClick(Landroidx/fragment/app/Fragment;Lde/talnolor/messages/MessagePresenter;)V", 1)
                    composer.updateRememberedValue(reference)
                    messageClick = reference
                }
                val handler = messageClick as MessageClickHandler
                composer.F()
                val onMessageClick = handler as UnaryFunction<*, *>
                composer.L(5004770)
                val externalPresenterChanged = composer.changedInstance(this.presenter)
                var externalContentClick = composer.rememberedValue()
                if (externalPresenterChanged || externalContentClick == empty) {

                    val reference = ExternalContentClickHandler6(1, this.presenter, Class.forName("de.talnolor.utils.MessagePresenterUtilsKt"), "handleExternalContentClick", "handleExternalContentClick(Landroidx/fragment/app/Fragment;Lde/talnolor/model/ExternalContent;Lde/talnolor/model/Location;Lde/talnolor/model/Connection;)V", 1)
                    composer.updateRememberedValue(reference)
                    externalContentClick = reference
                }
                composer.F()


                // Only bits 1 to 3 of the flags, the scope's change state, are passed on to the
                // group.
                MessageBoxGroup(scope, topMessages, onMessageClick, (externalContentClick as UnaryFunction<*, *>), composer, i and 0xe)
            }
            composer.F()
            // This block is independent of the top one: with both flags set, two groups are drawn,
            // each with its own remembered callbacks.
            if (this.showBottomMessages) {
                val list = this.bottomMessages.value as List<*>
                composer.L(5004770)
                val presenterChanged = composer.changedInstance(this.presenter)
                var messageClick = composer.rememberedValue()
                if (presenterChanged || messageClick == empty) {
                    val reference = MessageClickFunction2(1, this.presenter, Class.forName("de.talnolor.utils.MessagePresenterUtilsKt"), "handleMessageClick", "handleMessageClick(Landroidx/fragment/app/Fragment;Lde/talnolor/messages/MessagePresenter;)V", 1)
                    composer.updateRememberedValue(reference)
                    messageClick = reference
                }
                val calls = messageClick as MessageClickHandler
                composer.F()
                val onMessageClick = calls as UnaryFunction<*, *>
                composer.L(5004770)
                val externalPresenterChanged = composer.changedInstance(this.presenter)
                var externalContentClick = composer.rememberedValue()
                if (externalPresenterChanged || externalContentClick == empty) {
                    val reference = ExternalContentClickReference(1, this.presenter, Class.forName("de.talnolor.utils.MessagePresenterUtilsKt"), "handleExternalContentClick", "handleExternalContentClick(Landroidx/fragment/app/Fragment;Lde/talnolor/model/ExternalContent;Lde/talnolor/model/Location;Lde/talnolor/model/Connection;)V", 1)
                    composer.updateRememberedValue(reference)
                    externalContentClick = reference
                }
                composer.F()
                MessageBoxGroup(scope, list, onMessageClick, (externalContentClick as UnaryFunction<*, *>), composer, i and 0xe)
            }

        }
    }
}
