package talnolor

/**
 * Formatter wrapper that writes a '+' or '-' sign before the output of the wrapped formatter.
 */
class SignedFormatter<T>
  (val formatter: TextAppender2<T>, val allSubFormatsNegative: ValuePredicate) : TextAppender2<T> {

  override fun appendTo(value: Intermediate, builder: StringBuilder, isInLiteralContext: Boolean) {
    // '-' is written only outside a literal context and when the predicate returns true. The
    // predicate result must be a Boolean or the cast throws.
    val sign = if (isInLiteralContext || !(allSubFormatsNegative.invoke(value) as Boolean)) '+' else '-'
    builder.append(sign)
    // After a '-', the wrapped formatter always runs in a literal context.
    formatter.appendTo(value, builder, isInLiteralContext || sign == '-')
  }
}
