/*
 * Within a section, renders the given text as a full-width message box in the error variant with a
 * drawable icon; the Column only supplies the fill-width layout.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import de.talnolor.android.R

@Composable
internal fun SectionScope.ErrorIconTextSection(text: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        MessageBoxes.showMessageBox(
            variant = MessageBoxVariant.ERROR,
            icon = painterResource(R.drawable.nxt_ic_rt_confirmed),
            text = text,
        )
    }
}
