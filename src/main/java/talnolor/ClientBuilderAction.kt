/*
 * Applies AlternativeParsingLambda3 and PrimaryParsingLambda as the formats of the given
 * RotateListener.
 */
package talnolor

object ClientBuilderAction : UnaryFunction<RotateListener, Unit> {
    override fun invoke(builder: RotateListener) =
        builder.applyFormats(arrayOf(AlternativeParsingLambda3), PrimaryParsingLambda)
}
