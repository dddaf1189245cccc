/*
 * Shows a user's initials: the first character of each name joined, so "Ada" and null give "A".
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun ModifierFactory.AvatarInitialsContent(user: PersonalizationItem) {
    val firstName = user.firstName?.firstOrNull()?.toString() ?: ""
    val lastName = user.lastName?.firstOrNull()?.toString() ?: ""
    Text(
        firstName + lastName,
    )
}
