/*
 * Draws a Box body: a content section built from the model's error, rise and product state, or the
 * tab title when the model has no error stream, then one block per model section.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

@Composable
fun BoxScope.ScreenBodyContent(
    viewModel: MoreMenuScreen
) {

    val model = viewModel.viewModel
    val errorData = model.error

    if (errorData != null) {
        val error by errorData.observeAsState()
        val riseBottom by model.riseBottom.collectAsState(null)
        val riseTop by model.riseTop.collectAsState(null)
        val showProduct by model.showProduct.observeAsState(false)

        val label = riseTop
        val button = if (label != null) {
            // The button shows loading while showProduct is true, and no button is built without a
            // riseTop label.
            val state = if (!showProduct) ButtonState.DEFAULT else ButtonState.LOADING

            ButtonSection(state, ButtonLabel(label), size = ButtonSize.SMALL)
        } else {
            null
        }

        // Keyed on viewModel so the same click lambda survives recompositions.
        val onClick = remember(viewModel) { { viewModel.onButtonClicked() } }

        // Error counts only when it is exactly true, so null reads as no error, and a missing
        // riseBottom becomes empty text.
        ContentSection(error == true, riseBottom ?: "", button, onClick)

    } else {
        viewModel.renderTabTitle(this)
    }

    // Empty until the sections LiveData emits, so no sections are drawn at first.
    val contentHm by viewModel.viewModel.sections.observeAsState(emptyList())

    contentHm.forEach { section -> viewModel.renderContent(this, section = section) }

}
