/*
 * Holds the text, optional icon, size, color state, interaction source and click handler for a
 * message box link.
 */
package talnolor

data class MessageboxContentLinkConfig(
   val text: String,
   val painter: IconSource?,
   val size: LinkSize,
   val state: LinkColor,
   val interactionSource: dlb,
   val onClick: () -> Unit
) : MessageBoxContentConfig
