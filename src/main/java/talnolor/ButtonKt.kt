/*
 * Lays out a button as a horizontal row of weighted slots spaced 8 dp apart: an optional leading
 * slot, an optional trailing slot, then the main slot. MainButton and SecondaryButton both
 * delegate to ButtonContent. They differ only in the content lambda they pass: the shared default
 * for the main button, and ButtonContents.secondary for the secondary one. Each side slot is told
 * whether the opposite side slot is also present.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Side slots always receive this content, whatever content argument ButtonContent gets; MainButton
 * also passes it to the main slot.
 */
private val defaultContent = ButtonContents.primary

@Composable
fun ButtonContent(
    modifier: Modifier,
    mainConfig: IconContent,
    leadingConfig: IconContent?,
    trailingConfig: IconContent?,
    content: @Composable () -> Unit,
) {
    Row(
        modifier =
            modifier.then(
                if (leadingConfig != null || trailingConfig != null) {
                    // A semantics node with mergeDescendants false is added only when at least one
                    // side slot exists, so the slots' children are not merged into a single node.
                    Modifier.semantics(mergeDescendants = false) {}
                } else
                    Modifier
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each side slot takes weight 1 and gets a Boolean saying whether the other side slot is
        // present.
        leadingConfig?.let { slot ->
            slot(
                Modifier.weight(1f, fill = true),
                trailingConfig != null,
                defaultContent,
            )
        }
        trailingConfig?.let { slot ->
            slot(
                Modifier.weight(1f, fill = true),
                leadingConfig != null,
                defaultContent,
            )
        }
        // The main slot takes twice the width when both side slots are shown.
        mainConfig(
            Modifier.weight(
                if (
                    leadingConfig != null &&
                        trailingConfig != null &&
                        (leadingConfig != null || trailingConfig != null)
                ) {
                    // Example: with both side slots the weights are 1, 1 and 2, so the main slot
                    // gets half the row width after spacing; with one side slot the weights are 1
                    // and 1.
                    2f
                } else {
                    1f
                },
                fill = true,
            ),
            content = content,
        )
    }
}

@Composable
fun MainButton(
    modifier: Modifier.Companion = Modifier,
    mainButtonConfig: IconContent,
    leadingConfig: IconContent? = null,
    trailingConfig: IconContent? = null,
) {
    ButtonContent(
        modifier = modifier,
        mainConfig = mainButtonConfig,
        leadingConfig = leadingConfig,
        trailingConfig = trailingConfig,
        content = defaultContent
    )
}

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    buttonSecondaryConfig: IconContent,
    leadingConfig: IconContent? = null,
    trailingConfig: IconContent? = null,
) {
    ButtonContent(
        modifier = modifier,
        mainConfig = buttonSecondaryConfig,
        leadingConfig = leadingConfig,
        trailingConfig = trailingConfig,
        content = ButtonContents.secondary
    )
}
