/*
 * Wraps a fixed AnnotatedText in a lambda that returns it on every call.
 */
package talnolor

private fun FormattedDuration2(value: AnnotatedText): () -> AnnotatedText = {
    value
}
