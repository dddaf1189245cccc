/*
 * Shows the app name as a full-width header on the palette background, reading the string resource
 * through the host view model's Application.
 */
package talnolor

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.android.R

@Composable
fun SectionLvl3Scope.AppNameHeader(host: ExternalAppHost) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Palette.background)
    ) {
        // getApplication casts to the requested type; only string lookup is needed here.
        val application = host.viewModel.getApplication<Application>()
        HeaderText(
            text = application.getString(R.string.haf_app_name)
        )
    }
}
