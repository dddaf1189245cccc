/*
 * Data holder pairing text and its text properties with the row weight and padding TicketElement
 * requires.
 */
package talnolor

data class TextUi(
  val text: String,
  val textProperties: TextPropertiesUi,
  override val rowWeight: Int,
  override val padding: DashboardConfig,
) : TicketElement
