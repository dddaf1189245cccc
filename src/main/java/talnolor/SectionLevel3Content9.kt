/*
 * A composable function object that stores every setting for one section row. When invoked, it
 * renders them through ConnectionSearch inside a Column with a background modifier. The
 * SectionScope receiver passed to invoke is not used by the body.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * Every property is passed unchanged to the ConnectionSearch parameter of the same name. The four
 * content lambdas may be null, and supportingContent takes an Int instead of a SectionScope
 * receiver.
 */
class SectionLevel3Content9(
    val title : TextSpec,
    val showDivider: Boolean,
    val subtitle : TextSpec,
    val showSubtitleDivider: Boolean,
    val leadingContent : (SectionScope.() -> Unit)?,
    val trailingContent: (SectionScope.() -> Unit)?,
    val supportingContent : ((Int) -> Unit)?,
    val actionContent : (SectionScope.() -> Unit)?,
    val isEnabled : Boolean,
    val isSelected : Boolean,
    val onClick : () -> Unit) : @Composable (SectionScope.() -> Unit) {
    @Composable
    override fun invoke(scope: SectionScope) {
        // Top arrangement and Start alignment keep the single ConnectionSearch child in the
        // top-start corner of the background.
        Column(
            modifier = backgroundModifier(Color.k, androidx.compose.foundation.layout.g.a_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // The same click handler is passed for both click callbacks
            ConnectionSearch(
                title = title,
                showDivider = showDivider,
                subtitle = subtitle,
                showSubtitleDivider = showSubtitleDivider,
                leadingContent = leadingContent,
                trailingContent = trailingContent,
                supportingContent = supportingContent,
                actionContent = actionContent,
                isEnabled = isEnabled,
                isSelected = isSelected,
                onClick = onClick,
                onLongClick = onClick,
            )
        }


    }
}
