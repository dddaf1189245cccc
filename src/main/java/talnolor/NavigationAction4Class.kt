package talnolor

/**
 * An action sent to an action handler (a UnaryFunction taking the action). Data objects carry no
 * payload and compare equal to themselves.
 */
sealed interface NavigationAction4 {
    /** Sent when the shown sheet or dialog is to be dismissed (see DrawableOrNavProvider, DismissActionSender). */
    data object Dismiss : NavigationAction4
}
