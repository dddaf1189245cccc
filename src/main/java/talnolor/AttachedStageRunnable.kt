package talnolor

/**
 * Traces the attach of the root view to the React instance and reports the matching stage.
 */
class AttachedStageRunnable(
    private val reactTag: Int,
    private val stageHandler: ComposeHost,
) : Runnable {

    override fun run() {
        // The trace section is opened before the stage is reported, so the stage callback falls
        // inside the traced span.
        traceSection(reactTag, "pre_rootView.onAttachedToReactInstance")
        // 101: stage of the attach to the React instance
        stageHandler.onStage(101)
    }
}
