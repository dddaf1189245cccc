package talnolor

/**
 * Singleton describing LoadingBar: its header text, its content lambda, and progress and nullable
 * "text" properties taken from base helpers.
 */
object LoadingBarProperties : ComposableBase() {

    override val headerText: String
        get() = HEADER_TEXT

    override fun ContextualContent(): Function2<Composer, Int, Unit> =
        LoadingBarComposables.content

    val progressProperty = getProgressProperty()

    val textProperty = getNullableStringProperty("text")

    const val HEADER_TEXT = "LoadingBar"
}
