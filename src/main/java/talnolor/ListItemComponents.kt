/*
 * Shared list-item building blocks: a themed, rounded column container and two composables that
 * return fixed sample configurations for an avatar and an interactive list item. All three are
 * @Composable, so they must be called during composition.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

object ListItemComponents {
    @Composable
    fun ListItemBox(
        modifier: Modifier = Modifier,
        variant: ListItemVariant? = ListItemVariant.PRIMARY,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The background colour is picked from the card theme by variant and clipped to the list
        // shape from the list-item theme; padding comes after background, so the 12 dp sits inside
        // the coloured area.
        Column(
            modifier = modifier.background(
                when (variant!!) {
                    ListItemVariant.PRIMARY -> LocalConfig.current.appCardTheme.colors.cardWorkingRunEvenBackground
                    ListItemVariant.SECONDARY -> LocalConfig.current.appCardTheme.colors.cardWorkingRunEvenContent.background
                },
                CornerShapes.rounded(LocalConfig.current.nxtListItemItemListTheme.shapes.list),
            ).padding(12.dp),
            content = content,
        )
    }

    @Composable
    fun alarmItemModel(): AvatarConfig {
        // A fixed small avatar in the default state, showing the alarm drawable.
        return AvatarConfig(
            status = AvatarState.DEFAULT,
            image = IconResolver.resolve(
                imageIconResource = R.drawable.nxt_alarm,
            ),
            size = AvatarSize.SMALL,
        )
    }

    // Example instance for a ListItemInteract
    @Composable
    fun actionListItemModel(): ListItemInteractConfig {
        // Uses literal title and label text, with no avatar image and no alarm button.
        return ListItemInteractConfig(
            image = IconResolver.resolve(
                imageIconResource = R.drawable.nxt_attr_poi_customer_id,
            ),
            avatarImage = null,
            size = ListItemSize.SMALL,
            title = "Small ListItemInteract",
            label = ActionLabel(
                label = "[Action]",
            ),
            alarmButton = null
        )
    }
}
