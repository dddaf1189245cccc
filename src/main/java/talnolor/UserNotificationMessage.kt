package talnolor

/**
 * A live navigation message as the app shows it: resolved-later title, content and optional action
 * label, the navigation's own message it was made from ([source], handed back on a click), whether
 * the user may close it, its [tone] and the action's UI model, if any.
 */
data class UserNotificationMessage(
    val title: ResolvableText,
    val content: ResolvableText,
    val action: ResolvableText?,
    val source: Any,
    val closeable: Boolean,
    val tone: MessageLevel,
    val actionUi: Any?,
)
