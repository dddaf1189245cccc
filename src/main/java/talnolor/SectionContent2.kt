/*
 * Emits two columns on the section background. The first shows the resolved title and subtitle, an
 * 8 dp spacer and the two detail texts from the state. The second holds the live navigation UI,
 * which receives the action callback.
 */
package talnolor

import de.talnolor.app.menu.NavigationAction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SectionContent2(state: NavigationState, onAction: (NavigationAction) -> Unit) {
    Column(withBackground(sectionBackgroundColor, androidx.compose.foundation.layout.g.a_4)) {
        HeaderTexts(null, state.titleText.resolve(), state.subtitleText.resolve())

        Spacer(androidx.compose.foundation.layout.g.f(Modifier, 8.dp))

        DetailTexts(state.detailFirst, state.detailSecond)
    }
    Column(withBackground(sectionBackgroundColor, androidx.compose.foundation.layout.g.a_4)) {
        LiveNavigationUi2(onAction)
    }
}
