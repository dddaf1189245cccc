/*
 * Composable section body that shows up to two message box groups, top before bottom, each behind
 * its own flag. Both groups use the same presenter handlers for message clicks and external
 * content clicks.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import de.talnolor.utils.MessageBoxGroup
import de.talnolor.utils.handleExternalContentClick
import de.talnolor.utils.handleMessageClick

class MessageSectionContent2(
    private val showTop: Boolean,
    private val presenter: CommuterOverviewScreen,
    private val showBottom: Boolean,
    private val topMessages: State<List<*>>,
    private val bottomMessages: State<List<*>>,
) : @Composable SectionScope.() -> Unit {

    @Composable
    override fun invoke(p1: SectionScope) {
        if (showTop) {
            // The State is read only inside the branch, so a group that is hidden does not
            // subscribe to its list, and changes to that list do not recompose this body.
            val top by topMessages
            MessageBoxGroup(
                p1,
                top,
                presenter::handleMessageClick,
                presenter::handleExternalContentClick,
            )
        }
        // This runs after the top group, so when both flags are set the bottom messages appear
        // below the top ones.
        if (showBottom) {
            val bottom by bottomMessages
            MessageBoxGroup(
                p1,
                bottom,
                presenter::handleMessageClick,
                presenter::handleExternalContentClick,
            )
        }
    }
}
