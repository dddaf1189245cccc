/*
 * Pairs an alpha value with a float animation spec for a fade.
 */
package talnolor

data class Fade(
	val alpha: Float,
	val animationSpec: AnimationSpec<Float?>
)
