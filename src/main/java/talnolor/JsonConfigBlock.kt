/*
 * Marks the given screen state as loading by setting isLoading to true.
 */
package talnolor

class JsonConfigBlock : UnaryFunction<ScreenState, Unit> {
    override fun invoke(screenState: ScreenState) {
        screenState.isLoading = true
    }

}
