/*
 * Stacks message boxes in a column with 4 dp vertical padding each; sectionPosition decides
 * whether the outer edges of the stack drop that padding.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MessageBoxSmall(
    modifier: Modifier = Modifier,
    messageboxSmallConfig: List<MessageboxSmallConfig>,
    sectionPosition: SectionPosition? = SectionPosition.MIDDLE,
) {
    Column(modifier = modifier) {
        // For example, with two boxes and LAST_CHILD, box 0 gets 4 dp top and bottom while box 1
        // gets 4 dp top and 0 dp bottom; MIDDLE, the default, and null keep 4 dp everywhere.
        messageboxSmallConfig.forEachIndexed { index, messageConfig ->
            // no padding above the first and below the last box of a section
            MessageBoxItemView(
                text = messageConfig.text,
                variant = messageConfig.variant,
                icon = messageConfig.icon,
                singleLine = messageConfig.singleLine,
                action = messageConfig.action,
                modifier = Modifier
                    .padding(
                        top = if (index == 0 && sectionPosition == SectionPosition.FIRST_CHILD) 0.dp else 4.dp,
                        bottom = if (index == messageboxSmallConfig.size - 1 && sectionPosition == SectionPosition.LAST_CHILD)
                            0.dp
                        else
                            4.dp
                    ),
            )
        }
    }
}
