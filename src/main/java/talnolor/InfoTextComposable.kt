/*
 * Shows the message in an info-styled message box with an info icon, inside a column. Content is
 * an extension on SectionScope, so it can be called only within that scope.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import de.talnolor.android.R

class InfoTextComposable(private val message: String){
    @Composable
    fun SectionScope.Content() {
        Column(modifier = SectionModifiers.create(Color3.Companion, androidx.compose.foundation.layout.g.a_4)) {
            MessageBoxes.showMessageBox(
                variant = MessageBoxVariant.INFO,
                message = message,
                icon = IconResolver.resolve(R.drawable.nxt_info)
            )
        }
    }

}
