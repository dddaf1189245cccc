package talnolor

import kotlin.Unit
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Builds an enabled selectable modifier with the local indication. An interaction source is only
 * remembered when the indication is not an [IndicationNodeFactory].
 */
@Composable
fun `SelectableModifierFactory`(
  selected_: Boolean,
  role_: Role?,
  onClick_: () -> Unit,
): Modifier {
  val indication_: Indication? = LocalIndication.current
  // An IndicationNodeFactory can handle a null interaction source, so a new source is remembered
  // only for other indications.
  val interactionSource_: MutableInteractionSource? = if (indication_ is IndicationNodeFactory) {
    null
  } else {
    remember { MutableInteractionSource() }
  }
  // The modifier is always enabled. A null role adds no role semantics.
  return Modifier.selectable(selected_, interactionSource_, indication_, true, role_, onClick_)
}
