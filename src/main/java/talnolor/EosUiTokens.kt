package talnolor

/**
 * Tokens for UI components representation
 */
data class EosUiTokens(
    val primaryButton : PrimaryButtonTokens = PrimaryButtonTokens(),
    val secondaryButton : SecondaryButtonTokens = SecondaryButtonTokens(),
    val selectionButton : SelectionButtonTokens = SelectionButtonTokens(),
    val icon : EosUiIconTokens = EosUiIconTokens(),
    val avatar: EosUiAvatarTokens = EosUiAvatarTokens(),
    val userCard: UserCardTokens = UserCardTokens(),
    val progressBar: EosUiProgressBarTokens = EosUiProgressBarTokens(),
)
