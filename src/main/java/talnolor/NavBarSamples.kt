package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

// Sample configurations of the nxt components (an alarm avatar and a small list item), moved here
// from NavBarComposables.kt: they need the avatar and list item parts that are still missing
// (AvatarState, AvatarSize, Tint and the configs' named parameters), so this file stays out of the
// build while NavBarComposables compiles.

@Composable
fun alarmIcon(): AvatarConfig {
 return AvatarConfig(
     state = AvatarState.DEFAULT,
     nxtContentDesc = painterResource(
         id = R.drawable.nxt_alarm,
     ),
     size = AvatarSize.SMALL,
 )
}

@Composable
fun sampleListItem(): ListItemInteractConfig {
 return ListItemInteractConfig(
 nxtSize = ListItemSize.SMALL,
 atomPrimaryAccessoryPrimary = painterResource(
 id = R.drawable.nxt_attr_poi_customer_id,
 ),
 headerLabel = "Small ListItemInteract",
 nxtActionPrimary = Tint(
 "[Action]",
 ),
 )
}
