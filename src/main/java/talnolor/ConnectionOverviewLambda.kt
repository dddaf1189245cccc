/*
 * Renders one connection as an item in a section, supplying its text messages and two click
 * handlers that persist across recompositions. The body is skipped when the composer reports
 * skipping and the masked change bits show no change. Otherwise it loads the messages through the
 * overview view model. Inside two replace groups, it reuses the remembered handlers unless an
 * instance they capture has changed.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.utils.getTextMessagesForContainer

class ConnectionOverviewLambda(
    val viewModel: ComposeRenderer,
    val connection: ConnectionUiModel,
) : Function3<SectionScope, Composer, Int, Unit> {

    override fun invoke(section: SectionScope, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller has not yet recorded the section's change state, the composer is asked
        // and the answer is merged into changed.
        if ((changed and 0x6) == 0) {
            changed = changed or if (composer.changed(section)) 0x4 else 0x2
        }
        if ((changed and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val overviewViewModel = viewModel.getOverviewViewModel()
            val textMessages = overviewViewModel.messageSource.getTextMessagesForContainer(
                connection.connection,
                "NXT_ConnectionOverviewConnection"
            )
            composer.startReplaceGroup(-1633490746)
            val connectionClickChanged =
                composer.changedInstance(viewModel) or composer.changedInstance(connection)
            var rememberedConnectionClick = composer.rememberedValue()
            // A new handler is built on first composition, when the slot is Empty, or when either
            // captured instance differs, so clicks never act on a stale view model or connection.
            if (connectionClickChanged || rememberedConnectionClick === Composer.Empty) {
                rememberedConnectionClick = ConnectionClickHandler(viewModel, connection)
                composer.updateRememberedValue(rememberedConnectionClick)
            }
            val selectConnection = rememberedConnectionClick as ConnectionClickHandler
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            val messageClickChanged = composer.changedInstance(viewModel)
            var rememberedMessageClick = composer.rememberedValue()
            // This handler captures only the view model, so a change to the connection alone keeps
            // the same handler.
            if (messageClickChanged || rememberedMessageClick === Composer.Empty) {
                rememberedMessageClick = MessageClickHandler(viewModel)
                composer.updateRememberedValue(rememberedMessageClick)
            }
            val selectMessage = rememberedMessageClick as MessageClickHandler
            composer.endReplaceGroup()
            // Only the section's bits of changed are forwarded, combined with a constant mask for
            // the other arguments.
            section.ConnectionItem(
                connection,
                textMessages,
                selectConnection,
                selectMessage,
                false,
                0,
                composer,
                changed and 0xe or 0xd86000,
            )
        }
    }
}
