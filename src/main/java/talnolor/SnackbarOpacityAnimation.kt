package talnolor

/**
 * Animates the opacity of a Snackbar to fully visible or hidden depending on [visible],
 * then calls [onAnimationEnd].
 */
internal class SnackbarOpacityAnimation(
    private val animatable: Animatable2<Float, FloatVector1D>,
    private val visible: Boolean,
    private val motionScope: SheetCache,
    private val onAnimationEnd: Function0<Unit>,
) {

    suspend fun run() {
        val opacity = if (visible) 1f else 0f
        animatable.animateTo(opacity, motionScope)
        // Runs only after animateTo returns; if the coroutine is cancelled during the animation,
        // this is skipped.
        onAnimationEnd.invoke()
    }
}
