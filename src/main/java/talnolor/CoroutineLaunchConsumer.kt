package talnolor

/**
 * Launches an [ErrorHandlingBlock] in the coroutine scope of the given provider.
 */
internal class CoroutineLaunchConsumer(private val model: ErrorDialogHandler) :
  (LifecycleProvider) -> Unit {
  /**
   * Each call starts a new error handling block in the provider's scope.
   */
  override fun invoke(ob: LifecycleProvider) {
    ob.coroutineScope().createDeferredDefault(block = ErrorHandlingBlock(ob, model))
  }
}
