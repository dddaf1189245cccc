/*
 * Lays out a group card, then a title label if one is given, then an animated box driven by
 * isBusy, and finally an animated empty-state block.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

@Composable
fun GroupLvl2Scope.GroupLevel2Content3(
    title: String?,
    isBusy: Boolean,
    items: List<StationTableEntryWrapper>,
    isExpanded: Boolean,
    expandedState: amb<Boolean>,
    onDismiss: () -> Unit,
) {
    SurfaceCard(
        content = { GroupCardContent(isExpanded, expandedState, isBusy, onDismiss) },
    )

    if (title != null) {
        showLabel(this, title)
    }

    animatedVisibilityBox(this, isBusy)

    // The empty content shows only when the group is not busy, has no title and has no items. It
    // animates in or out whenever any of these change.
    AnimatedVisibility(visible = !isBusy && title == null && items.isEmpty()) {
        EmptyGroupContent(this@GroupLevel2Content3)
    }
}
