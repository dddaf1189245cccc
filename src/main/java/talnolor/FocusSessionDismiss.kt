package talnolor

/** Dismisses when no focus request is pending or the focus target is inactive. */
internal fun FocusSession.dismissIfInactive() {
    // A missing request short-circuits the check, so the focus target is never queried then.
    if (focusRequest == null || focusTarget.focusState() == FocusStateKind.Inactive) {
        onDismiss.invoke()
    }
}
