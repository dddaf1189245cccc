/*
 * Holds a composable lambda that shows the subscription detail-sheet button label in upper case.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import talnolor.ComposeModifierSource
import talnolor.StringResources2

object PrimaryButtonComposables {

    /**
     * Kotlin's uppercase() uses the invariant locale, not the device locale.
     */
    val primaryButtonLambda: @Composable (ComposeModifierSource.() -> Unit) = {
        Text(
            text = StringResources2.stringResource(R.string.eos_mob_subscription__detail_sheet_button).uppercase()
        )
    }
}
