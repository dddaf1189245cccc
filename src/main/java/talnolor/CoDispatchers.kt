package talnolor

class DefaultCoDispatchers : CoDispatchers {

    override fun mainDispatcher(): MainDispatcher = MainDispatcherHolder.dispatcher

    override fun ioDispatcher(): IoDispatcher = IoDispatcher.INSTANCE

    override fun defaultDispatcher(): Dispatcher = DispatcherRegistry.DEFAULT

    companion object {
        @JvmStatic
        fun confirmDialog(
            onCancel: Invokable0,
            onConfirm: Invokable0,
            slot: ComposableBlock?,
            content: ComposableBlock,
            composer: UiComposer,
            changed: Int
        ) {
            var currentSlot = slot
            val restartable = composer.startGroup(1411887201)
            // dirty combines the changedInstance results for both callbacks with the caller's
            // changed bits. 0x180 is always set.
            val dirty = (if (restartable.changedInstance(onCancel)) 4 else 2) or changed or
                (if (restartable.changedInstance(onConfirm)) 32 else 16) or 0x180
            // Composition is skipped only when the masked bits equal 1170 and the composer reports
            // skipping.
            if ((dirty and 0x493) == 1170 && restartable.skipping()) {
                restartable.skipToGroupEnd()
            } else {
                // Whenever the dialog is composed, the slot passed in is replaced by CONTENT. When
                // composition is skipped, the given slot is kept.
                currentSlot = DefaultDialogSlots.CONTENT
                DialogHost.show(
                    onCancel,
                    DialogOptions(3, false),
                    ComposableLambdas.rememberLambda(-581414088, ConfirmDialogContent(content, onCancel, onConfirm), restartable),
                    restartable,
                    (dirty and 0xe) or 0x1b0
                )
            }
            val finalSlot = currentSlot
            val scope = restartable.endRestartGroup()
            if (scope != null) {
                // A restart recomposes with the same callbacks and content, but passes finalSlot
                // instead of the original slot.
                scope.updateBlock = ConfirmDialogRestart(onCancel, onConfirm, finalSlot, content, changed)
            }
        }
    }
}
