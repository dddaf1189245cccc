package talnolor

/** How grave a live navigation message is. */
sealed interface MessageContent {
    data object Success : MessageContent
    data object Info : MessageContent
    data object Warning : MessageContent
    data object Error : MessageContent
}
