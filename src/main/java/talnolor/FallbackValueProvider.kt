/*
 * Supplies text for display. It uses the field's text, first run through each of its
 * transformations in list order when there are any. It falls back to the given text when the field
 * is null or the result is null.
 */
package talnolor

class FallbackValueProvider(
    val productField: TransformableText?,
    val text: AnnotatedString
) : Function0<AnnotatedString> {

    override fun invoke(): AnnotatedString {
        val field = productField
        if (field != null) {
            val transformations = field.transformations
            val built: AnnotatedString?
            if (transformations.isEmpty()) {
                built = field.annotatedString
            } else {
                val scope = TextTransformScope(field.annotatedString)
                val size = transformations.size
                for (i in 0 until size) {
                    transformations[i].invoke(scope)
                }
                built = scope.result
            }
            // The result is written back to the field even when it is null, before the null check
            // below.
            field.annotatedString = built
            if (built != null) {
                return built
            }
        }
        return text
    }
}
