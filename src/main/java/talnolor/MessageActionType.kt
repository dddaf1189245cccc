package talnolor

/** What a live navigation message offers the user to do. */
enum class MessageActionType {
    EndNavigation,
    SearchForAlternative,
}
