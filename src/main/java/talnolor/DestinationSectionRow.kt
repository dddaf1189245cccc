/*
 * Draws one destination line in a list: a destination icon, then the destination name followed by
 * a time text. The two parts are separate Rows on the shared background colour. The name carries a
 * custom accessibility description that starts with a localized label.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

class DestinationSectionRow(
    @JvmField val destinationName: String,
    @JvmField val textStyle: TimeData,
) {
    @Composable
    fun SectionRowLvl3() {
        Row(
            modifier = Modifier.background(Color3.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so contentDescription is null and accessibility skips it.
            // Its tint comes from the current card content colours.
            androidx.compose.material.Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.nxt_destination),
                contentDescription = null,
                tint = LocalCardContent.current.colors.icon.tint
            )
        }
        Row(
            modifier = Modifier.background(Color3.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is built inside the composable because stringResource needs composition. For a
            // resource text L and a name N, the description is "L N", joined by one space.
            val destinationDescription: String =
                stringResource(R.string.nxt_a11y_list_item_navigation_destination) + " " + destinationName
            // weight(1.0f) lets the name take the row's remaining width, which pushes the spacer
            // and the time text to the end. clearAndSetSemantics replaces the text's own semantics
            // with the combined description.
            Text(
                modifier =
                    Modifier.weight(1.0f)
                        .clearAndSetSemantics(
                            properties = {
                                contentDescription = destinationDescription
                            }
                        ),
                text = destinationName
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The time text uses a variant of textStyle set to the emphasized body-2 style type,
            // font size and weight.
            TimeTextWithConfig(
                textStyle = textStyle.createVariant(
                    styleType = TextStyleType.BODY2_EMPHASIS,
                    fontSize = TextSize.BODY2,
                    fontWeight = TextWeight.BODY2_EMPHASIS
                )
            )
        }
    }
}
