/*
 * Switches on kind: 0 sets a semantics description on a SemanticsScope, and any other value
 * deletes the matching log_message rows through an SqlConnection.
 */
package talnolor

class ActionFunction2(
    val kind: Int,
    val text: CharSequence,
    val message: String?
) : Function1<Any, Unit> {

    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                receiver as SemanticsScope
                // An explicit message wins; otherwise text must be a StyledText or the cast
                // throws.
                SemanticsHelper.setDescription(receiver, message ?: (text as StyledText).text)
            }
            else -> {
                receiver as SqlConnection
                val stmt = receiver.prepare("DELETE FROM log_message WHERE message = ? AND message_code = ?")
                try {
                    stmt.bindText(1, message)
                    stmt.bindText(2, text as String)
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
