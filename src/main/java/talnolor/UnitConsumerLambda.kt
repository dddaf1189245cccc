/*
 * Stateless singleton consumer that accepts a ParagraphInfo and does nothing.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.text.ParagraphInfo

object UnitConsumerLambda : (ParagraphInfo) -> Unit {

  override fun invoke(p: ParagraphInfo) {}

}
