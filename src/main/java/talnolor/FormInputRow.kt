/*
 * Lays out form inputs in one row with 4 dp gaps, gives each TextField a weight share and exposes
 * the configs through semantics.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun FormInputRow(
    modifier: Modifier = Modifier,
    formInputConfigs: List<FormInputConfig>,
    formRowSize: FormRowSize? = FormRowSize.SPACE_1_2,
) {
    // One input fills the row and three inputs take .33 each, while larger counts split the row
    // evenly. With two inputs, the row size picks the first input's share.
    val spaceSize = when (formInputConfigs.size) {
        1 -> 1f
        // The type allows formRowSize to be null, but two inputs require it, and a null value
        // throws here.
        2 -> when (formRowSize!!) {
            FormRowSize.SPACE_1_2 -> .5f
            FormRowSize.SPACE_1_1_3 -> .33f
            FormRowSize.SPACE_2_1_3 -> .66f
        }
        3 -> .33f
        else -> 1f / formInputConfigs.size
    }

    Row(
        modifier = modifier.semantics {
            formInputConfigs(configs = formInputConfigs)
        },
        horizontalArrangement = Arrangement.spacedBy(
            space = 4.dp,
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // With two inputs the second one takes the remaining share of the row.
        var space = spaceSize

        formInputConfigs.forEachIndexed { _, config ->

            TextField(
                modifier = Modifier.weight(
                    weight = space,
                    fill = true
                ),
                formInputConfig = config
            )

            // For SPACE_1_1_3 the first weight is .33 and this step makes the second .67. Other
            // input counts keep the same weight for every input.
            if (formInputConfigs.size == 2) space = 1 - space
        }
    }
}
