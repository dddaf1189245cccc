/*
 * Compose content lambda that lays out the commuter notifications body, built from the screen and
 * five state holders, inside ContentLayout, and can skip when nothing changed.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class CommuterNotificationsContent(
    private val firstState: StateHolder,
    private val secondState: StateHolder,
    private val thirdState: StateHolder,
    private val fourthState: StateHolder,
    private val screen: CommuterNotificationsSettingsScreen,
    private val fifthState: StateHolder
) : TriFunction<ContentScope, Composer, Int, Unit> {
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Records whether the scope changed so an unchanged call can be skipped
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skips only when the masked flags equal 18 and the composer allows skipping; otherwise
        // the layout is emitted again.
        if (dirty and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the scope's change bits (and 0xe) are forwarded, and the body is passed through
            // ComposableLambdas.remember under a fixed key.
            ContentLayout.show(
                scope,
                0L,
                ComposableLambdas.remember(
                    -760424348,
                    CommuterNotificationsBody(firstState, secondState, thirdState, fourthState, screen, fifthState),
                    composer
                ),
                composer,
                dirty and 0xe or 0x180
            )
        }
    }
}
