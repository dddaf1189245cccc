/*
 * Holds a section toggle item composable and a content URI check, both exposed as static methods
 * for Java callers.
 */
package talnolor

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ToggleComposables {
    /** Full-width toggle list item inside a section. */
    @JvmStatic
    @Composable
    fun SectionScope.ToggleItem(
        label: String,
        icon: ListItemIcon? = null,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The column fills the width, so the switch row spans the whole section.
        Column(modifier = Modifier.fillMaxWidth()) {
            ToggleSwitch(
                painter = icon,
                label = label,
                checked = checked,
                type = ToggleType.TOGGLE,
                onCheckedChange = onCheckedChange
            )
        }
    }

    @JvmStatic
    fun isMediaContentUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }
}
