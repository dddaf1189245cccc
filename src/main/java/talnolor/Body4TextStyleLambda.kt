/*
 * Returns the body-4 style resolved from the matching type, font and line scales, inside its own
 * replace group and with flag 8.
 */
package talnolor

object Body4TextStyleLambda : Function3<TextStyleProvider, ComposeContext, Int, Tint> {
  override operator fun invoke(it: TextStyleProvider, composer: ComposeContext, changed: Int): Tint {
    composer.startReplaceGroup(-1831780536)
    val style = it.resolve(TypeScale.BODY4, FontScale.BODY4, LineScale.BODY4, composer, 8)
    composer.endReplaceGroup()
    return style
  }
}
