/*
 * Feeds editor state changes to the Android input method through an EditorSession. applyState
 * stores a new state on the session and its views and clears the anchor updater's cached layout.
 * It then picks a bare selection update, an IME restart, or extracted-text and selection updates
 * for each active view. setSnapshot refills that cached layout under the same lock. startJob and
 * startWith launch an InputSessionTask only when the flow is attached, and stopJob cancels it and
 * resets the channel that flush emits into, which exists only on SDK 34 or newer.
 */
package talnolor

import android.graphics.Rect

class SessionInputConnection : InputConnectionBase() {
    /**
     * Holds the task launched by startJob or startWith. It is null when nothing was launched or
     * when the flow was not attached.
     */
    var job: CoroutineJob? = null
    var session: EditorSession? = null
    @JvmField
    var channel: SignalFlow? = null

    override fun applyState(oldState: ConnectionSearchState?, newState: ConnectionSearchState) {
        val session = this.session ?: return
        // This is computed before session.state is replaced below, because it compares newState
        // with the session's stored state rather than with oldState. A value of 1 means selection
        // or composition differ.
        val selectionOrCompositionChanged =
            if (session.state.selection == newState.selection && session.state.composition == newState.composition) 0 else 1
        session.state = newState
        val viewCount = session.views.size
        for (index in 0 until viewCount) {
            var textInputSession2 = session.views[index].get()
            if (textInputSession2 != null) {
                textInputSession2.connectionSearchState = newState
            }
        }
        val anchorUpdater = session.anchorUpdater
        // The cached layout is cleared under the same lock that setSnapshot fills it under, so
        // anchor updates wait for a fresh snapshot after any state change.
        synchronized(anchorUpdater.lock) {
            anchorUpdater.textLayout = null
            anchorUpdater.offsetMapping = null
            anchorUpdater.textLayoutResult = null
            anchorUpdater.characterBoundsLayout = null
            anchorUpdater.selectionLayout = null
        }
        // Example: if oldState equals newState but the session's stored selection differs, only a
        // selection update is sent, with composition bounds of -1 when there is no composition.
        val statesEqual = oldState == newState
        if (statesEqual) {
            if (selectionOrCompositionChanged != 0) {
                val selectionUpdater = session.selectionUpdater
                val compositionStart = newState.composition?.start ?: -1
                val compositionEnd = newState.composition?.end ?: -1
                selectionUpdater.updateSelection2(
                    newState.selection.start,
                    newState.selection.end,
                    compositionStart,
                    compositionEnd
                )
            }
        } else if (oldState != null && (oldState.annotatedString.text != newState.annotatedString.text ||
            (oldState.selection == newState.selection && oldState.composition != newState.composition))
        ) {
            // the text itself or only the composition changed: the IME has to start over
            session.selectionUpdater.inputMethodManager.restartInput(session.selectionUpdater.view)
        } else {
            // This branch is reached when, for example, oldState is null, or the text is unchanged
            // and the selection changed, such as a cursor moving from 3 to 5 in the same text.
            val sessionCount = session.views.size
            for (sessionIndex in 0 until sessionCount) {
                var textInputSession = session.views[sessionIndex].get()
                if (textInputSession != null) {
                    val currentState = session.state
                    val selectionUpdater2 = session.selectionUpdater
                    // Unlike the first loop, this one gives inactive sessions neither the new
                    // state nor any IME update.
                    if (textInputSession.isActive) {
                        textInputSession.connectionSearchState = currentState
                        // Extracted text goes only to sessions that enabled it, tagged with that
                        // session's own token.
                        if (textInputSession.extractedTextEnabled) {
                            val extractedText = ExtractedTextConverter.toExtractedText(currentState)
                            selectionUpdater2.inputMethodManager.updateExtractedText(
                                selectionUpdater2.view,
                                textInputSession.extractedTextToken,
                                extractedText
                            )
                        }
                        val compositionStart2 = currentState.composition?.start ?: -1
                        val compositionEnd2 = currentState.composition?.end ?: -1
                        selectionUpdater2.updateSelection2(
                            currentState.selection.start,
                            currentState.selection.end,
                            compositionStart2,
                            compositionEnd2
                        )
                    }
                }
            }
        }
    }

    override fun startJob() {
        val flow = this.flow ?: return
        val task = InputSessionTask(null, this, flow, null)
        // job stays null when the flow is not attached, so no task runs.
        this.job = if (flow.isAttached) CoroutineLauncher.launch(flow.coroutineScope, null, LaunchMode.UNDISPATCHED, NodeScopedTask(flow, task, null), 1) else null
    }

    override fun stopJob() {
        this.job?.cancel(null)
        this.job = null
        // On SDK 34 or newer, this call may first create the channel only to reset it. Below that,
        // there is no channel.
        this.getChannel()?.reset()
    }

    override fun setSnapshot(textLayout: ConnectionSearchState, offsetMapping: OffsetMapper, textLayoutResult: TextLayoutInfo, coordinates: CoordinateSource, characterBounds: ScoreValues, selectionBounds: ScoreValues) {
        val session = this.session ?: return
        val anchorUpdater = session.anchorUpdater
        synchronized(anchorUpdater.lock) {
            anchorUpdater.textLayout = textLayout
            anchorUpdater.offsetMapping = offsetMapping
            anchorUpdater.textLayoutResult = textLayoutResult
            anchorUpdater.characterBoundsLayout = characterBounds
            anchorUpdater.selectionLayout = selectionBounds
            // The updater recomputes anchors inside the lock only when one of its two flags asks
            // for it.
            if (anchorUpdater.isDirty || anchorUpdater.needsUpdate) {
                anchorUpdater.update()
            }
        }
    }

    override fun startWith(oldState: ConnectionSearchState?, options: EditorOptions, editCallback: EditCallback, actionCallback: InputServiceHost.ActionCallback) {
        // The observer is built before the flow check and is dropped if flow is null.
        val observer = LinkStateUpdater(oldState, this, options, editCallback, actionCallback)
        val flow = this.flow ?: return
        val task = InputSessionTask(observer, this, flow, null)
        this.job = if (flow.isAttached) CoroutineLauncher.launch(flow.coroutineScope, null, LaunchMode.UNDISPATCHED, NodeScopedTask(flow, task, null), 1) else null
    }

    override fun setCursorRect(rect: ScoreValues) {
        val session = this.session ?: return
        session.cursorRect = Rect(FloatRounding.round(rect.left), FloatRounding.round(rect.top), FloatRounding.round(rect.right), FloatRounding.round(rect.bottom))
        // The view is asked to bring the rounded rect on screen only when no views are registered.
        // A copy is passed so that session.cursorRect keeps its value whatever the call does with
        // its argument.
        if (session.views.isEmpty()) {
            val session_cursorRect = session.cursorRect ?: return
            val copyCursorRect = Rect(session_cursorRect)
            session.view.requestRectangleOnScreen(copyCursorRect)
        }
    }

    override fun flush() {
        this.getChannel()?.emit(Unit)
    }

    /**
     * Creates the channel once and caches it in channel. Below SDK 34 it returns null, so flush
     * does nothing.
     */
    fun getChannel(): MutableSignalFlow<Unit>? {
        val existing = this.channel
        if (existing != null) {
            return existing
        }
        if (SdkVersionCheck.IS_SDK_34_OR_NEWER) {
            val newChannel = SignalFlows.create(0, 2, OverflowPolicy.DROP_LATEST)
            this.channel = newChannel
            return newChannel
        }
        return null
    }
}
