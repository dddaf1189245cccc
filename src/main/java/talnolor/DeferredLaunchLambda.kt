package talnolor

/** Launches the animation in [scope] and always reports the event as handled. */
internal class DeferredLaunchLambda(
    val scope: CoroutineScope2,
    val state: AnimatedState,
    val threshold: Float,
    val enabled: Boolean,
    val onEvent: ValueState<ZeroChecker>,
    val onDismiss: ValueState<IntOffset>,
) : () -> Boolean {
  /**
   * The launch does not wait for the animation, so true is returned at once.
   */
  override fun invoke(): Boolean {
    CoroutineLauncher.launch(
        scope,
        block = ClockTextSuspend(state, threshold, enabled, onEvent, onDismiss, null),
    )
    return true
  }
}
