/*
 * Re-runs ComposableUtils.render with the captured arguments, using the composer passed as the
 * first argument.
 */
package talnolor

class ComposeUpdateLambda(
	private val flag: Boolean,
	private val modifier: ContentModifier,
	private val action: NoArgFunction<Unit>,
	private val style: ContentStyle,
	private val content: ComposableLambda2,
	private val changed: Int
) : BinaryFunction {
	override operator fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as UiComposer
		(p2 as Number).toInt()
		// Sets the lowest bit of the captured changed flags before ChangedFlags.update.
		ComposableUtils.render(flag, modifier, action, style, content, composer, ChangedFlags.update(changed or 1))
		return Unit
	}
}
