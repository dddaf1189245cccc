/*
 * Holds composable lambdas that show the active and past subscription status labels as weighted
 * text. Neither lambda uses its ModifierProvider receiver.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import talnolor.ModifierProvider
import talnolor.StringResources2
import talnolor.WeightedTextUtils

object StatusItemComposables {

    val activeStatusLambda: @Composable (ModifierProvider.() -> Unit) = {
        WeightedTextUtils.showWeightedText(
            StringResources2.stringResource(
                R.string.eos_mob_subscription__list_status_active
            )
        )
    }

    /**
     * Unlike activeStatusLambda, this lambda pads the label by 20dp at the top, and it passes its
     * arguments by name.
     */
    val pastStatusLambda: @Composable (ModifierProvider.() -> Unit) = {
        WeightedTextUtils.showWeightedText(
            modifier = Modifier.padding(top = 20.dp),
            text = StringResources2.stringResource(
                R.string.eos_mob_subscription__list_status_past
            )
        )
    }
}
