package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the animation of [cursorState].
 */
class CursorBlinkLoop(val cursorState: CursorAnimation) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; the loop lives as long as the coroutine running it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        cursorState.animate()
    }
}
