package talnolor

/**
 * Observes the editable flag and starts the input session while it is set and the field is
 * focused, ending it otherwise and when the collection stops.
 */
class CoreTextFieldJob(
    private val focusState: VisibilityState,
    private val valueState: ObservableState,
    private val layoutResult: AtomicStateHolder,
    private val selection: TextFieldStateHolder,
    private val clipboard: ClipboardHandle
) {
    suspend fun run() {
        try {
            // Every emission either starts a session or ends one, depending on the flag and the
            // focus at that moment.
            StateObservation.flowOf { valueState.value as Boolean }.collect { isEditable ->
                if (isEditable && focusState.isFocused) {

                    val textFieldSelection = selection.currentValue()
                    val textLayoutResult = selection.textLayoutProvider

                    TextInputSessions.start(
                        layoutResult,
                        focusState,
                        textFieldSelection,
                        clipboard,
                        textLayoutResult
                    )
                } else {
                    TextInputSessions.end(focusState)
                }
            }
        } finally {
            // Also ends the session when collection stops or is cancelled, so it never outlives
            // this job.
            TextInputSessions.end(focusState)
        }
    }
}
