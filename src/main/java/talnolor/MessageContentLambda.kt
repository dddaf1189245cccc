/*
 * Renders the message list as a Compose content lambda. When the scope is unchanged and the
 * composer allows skipping, it does no work. Otherwise it builds a themed, elevated, padded
 * modifier and remembers five presenter-bound callbacks. It then passes them, with the presenter's
 * stationSearchViewModel, to MessageList. The callbacks are rebuilt only when the presenter
 * instance changes, so recompositions with the same presenter reuse the same lambda objects.
 */
package talnolor

import de.talnolor.utils.MessagePresenterUtilsKt

class MessageContentLambda(
    private val padding: DashboardConfig,
    private val density: LayoutDirection,
    private val messagePresenter: MainMapScreen,
    private val styleState: ValueHolder2<ContentInsets>
) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(scope: ContentScope, composer: Composer, intValue: Int) {
        var changed = intValue
        // When no change bits for scope are known (mask 6), the scope is compared directly: 4
        // marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Skipping needs bit 0x1 clear and both 0x2 and 0x10 set. Example: intValue 0x10 with an
        // unchanged scope becomes 0x12, which equals 18, while a changed scope gives 0x14 and
        // recomposes.
        if ((changed and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            composer.startReplaceGroup(1003801869)
            // The background color comes from the AppTheme that ThemeLocals.localTheme provides at
            // this point in the tree.
            val colors = (composer.consume(ThemeLocals.localTheme) as AppTheme).colors
            composer.endReplaceGroup()
            val backgroundModifier = ContentModifiers.elevated(
                androidx.compose.foundation.a.b(modifier, colors.background.color, BorderStrokeDefaults.shape),
                0.0f,
                composer,
                1
            )
            val start = androidx.compose.foundation.layout.f.d(padding, density)
            val end = androidx.compose.foundation.layout.f.c(padding, density)
            // The top inset comes from styleState's current value and the bottom from padding.
            // Start and end come from padding combined with the direction value.
            val paddedModifier = androidx.compose.foundation.layout.f.i(
                backgroundModifier, start, styleState.value.top, end, padding.bottom
            )
            val presenter = messagePresenter
            val viewState = presenter.stationSearchViewModel
            val empty = Composer.Companion.Empty

            // The five groups below read their remembered slots by position, so their order must
            // stay fixed. A slot is replaced when the presenter is a different instance or the
            // slot still holds Empty.
            composer.startReplaceGroup(5004770)
            val messageClickChanged = composer.changedInstance(presenter)
            var messageClick = composer.rememberedValue()
            if (messageClickChanged || messageClick === empty) {
                // A function reference to handleMessageClick in MessagePresenterUtilsKt, bound to
                // presenter.
                val handler = MessageClickHandler(
                    1, presenter, MessagePresenterUtilsKt::class.java,
                    "handleMessageClick",
                    "handleMessageClick(Landroidx/fragment/app/Fragment;Lde/talnolor/messages/MessagePresenter;)V",
                    1
                )
                composer.updateRememberedValue(handler)
                messageClick = handler
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val externalClickChanged = composer.changedInstance(presenter)
            var externalClick = composer.rememberedValue()
            if (externalClickChanged || externalClick === empty) {
                externalClick = ExternalContentClickHandler(presenter)
                composer.updateRememberedValue(externalClick)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val journeyDetailsChanged = composer.changedInstance(presenter)
            var journeyDetails = composer.rememberedValue()
            if (journeyDetailsChanged || journeyDetails === empty) {
                journeyDetails = JourneyDetailOpener(
                    1, presenter, MainMapScreen::class.java,
                    "showJourneyDetails",
                    "showJourneyDetails(Lde/talnolor/model/Journey;)V",
                    0
                )
                composer.updateRememberedValue(journeyDetails)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val navigationChanged = composer.changedInstance(presenter)
            var navigation = composer.rememberedValue()
            if (navigationChanged || navigation === empty) {
                navigation = NavigationLambda(presenter)
                composer.updateRememberedValue(navigation)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val navigationActionChanged = composer.changedInstance(presenter)
            var navigationAction = composer.rememberedValue()
            if (navigationActionChanged || navigationAction === empty) {
                navigationAction = NavigationActionHandler(presenter)
                composer.updateRememberedValue(navigationAction)
            }
            composer.endReplaceGroup()

            // The last flags pass on the scope's change bits (mask 0xe) and add the fixed bits
            // 0xc00.
            MessageListComposables.MessageList(
                scope,
                paddedModifier,
                viewState,
                true,
                messageClick as Function1<*, *>,
                externalClick as Function1<*, *>,
                journeyDetails as Function1<*, *>,
                navigation as Function1<*, *>,
                navigationAction as Function1<*, *>,
                composer,
                (changed and 0xe) or 0xc00,
                0
            )
        }
    }
}
